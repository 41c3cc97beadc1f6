/*
 * Servlet filter that pins every request to the one data source named by its dataSourceName init
 * parameter, setting the name before the rest of the chain and removing it afterwards.
 */
package com.dy.common.webFilter;

import com.dy.common.multiDataSource.DataSourceContext;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;

import java.io.IOException;

/**
 * 开发阶段过滤器：每个请求都使用初始化参数 dataSourceName 所指的数据源，请求结束后清除
 */
public class DevOfDataSourceNameSetFilter implements Filter {
    private String dataSourceName;

    @Override
    public void init(FilterConfig filterConfig) {
        // Read once at startup; a missing parameter leaves the name null, and routing lookups then
        // fail for every request.
        dataSourceName = filterConfig.getInitParameter("dataSourceName");
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        DataSourceContext.set(dataSourceName);
        try {
            chain.doFilter(request, response);
        } finally {
            // finally clears the name even when the chain throws, so a pooled thread does not
            // carry it into its next request.
            DataSourceContext.remove();
        }
    }
}
