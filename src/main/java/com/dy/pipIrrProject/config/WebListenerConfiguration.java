/*
 * Registers GenerateIdSetSuffixListener as a servlet context listener at order 1, so it receives
 * the web application's startup and shutdown events.
 */
package com.dy.pipIrrProject.config;

import com.dy.common.webListener.GenerateIdSetSuffixListener;

import jakarta.servlet.ServletContextListener;

import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WebListenerConfiguration {
	private static final int order_idSetSuffix = 1;
	@Bean
	public ServletListenerRegistrationBean<? extends ServletContextListener> regSsoListener() {
		ServletListenerRegistrationBean<GenerateIdSetSuffixListener> listenerRegistrationBean = new ServletListenerRegistrationBean<>();
		listenerRegistrationBean.setListener(new GenerateIdSetSuffixListener() );
		listenerRegistrationBean.setOrder(order_idSetSuffix);
		return listenerRegistrationBean;
	}
}
