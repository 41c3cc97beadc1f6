/*
 * At servlet context start, reads pipIrr.global.idSuffix from the Spring environment and hands it
 * to IDLongGenerator, so ids made here end in that suffix.
 */
package com.dy.common.webListener;

import com.dy.common.util.IDLongGenerator;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 启动时按配置 pipIrr.global.idSuffix 设置ID生成器的后缀
 */
public class GenerateIdSetSuffixListener implements ServletContextListener {
    @Override
    public void contextInitialized(ServletContextEvent event) {
        // Throws IllegalStateException when no Spring web application context is registered yet,
        // so this listener must run after that context exists.
        WebApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext());
        // A missing property gives suffix 0.
        IDLongGenerator.setSuffix(context.getEnvironment().getProperty("pipIrr.global.idSuffix", Integer.class, 0));
    }
}
