/*
 * Servlet filter that routes each request to the data source named in its tag header for the
 * duration of the filter chain.
 */
package com.dy.common.webFilter;

import com.dy.common.multiDataSource.DataSourceContext;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

/**
 * 非开发阶段过滤器：请求头 tag 指明机构（数据源），请求结束后清除。
 * 用户令牌的校验属平台的登录服务，本项目不重建
 */
public class UserTokenFilter implements Filter {
    public static final String HEADER_ORG_TAG = "tag";

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The cast assumes an HTTP request; a missing header sets null, which the routing data
        // source cannot resolve.
        DataSourceContext.set(((HttpServletRequest) request).getHeader(HEADER_ORG_TAG));
        try {
            chain.doFilter(request, response);
        } finally {
            // Removal in finally keeps a pooled worker thread from passing this tag on to its next
            // request.
            DataSourceContext.remove();
        }
    }
}
