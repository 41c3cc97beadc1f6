/*
 * Registers exactly one servlet filter for every URL, and the dev flag decides which one. In dev
 * stage it is DevOfDataSourceNameSetFilter, which gets the configured data source name as its
 * dataSourceName init parameter. In every other case it is UserTokenFilter.
 */
package com.dy.pipIrrProject.config;

import com.dy.common.webFilter.DevOfDataSourceNameSetFilter;
import com.dy.common.webFilter.UserTokenFilter;

import jakarta.servlet.Filter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WebFilterConfiguration {
	@Value("${pipIrr.global.dev}")
	public String isDevStage;
	@Value("${pipIrr.global.dsName}")
	public String dsName;

	/**
	 * Both orders are 1, but only one of the two filters is ever registered, so they never compete
	 * for position.
	 */
	private static final int order_UserTokenFilter = 1; //过滤器触发位置
 	private static final int order_DevOfDataSourceNameSetFilter = 1; // 开发过滤器触发位置

	@Bean
	public FilterRegistrationBean<? extends Filter> RegFilter() {
		FilterRegistrationBean<Filter> filterRegistrationBean = new FilterRegistrationBean<>();
		// Only "true", in any case and with surrounding spaces trimmed, selects the dev filter;
		// null, blank or any other value falls through to the token filter.
		if ( isDevStage != null && !isDevStage.trim().equals("") && isDevStage.trim().equalsIgnoreCase("true")) {
  //开发阶段
			filterRegistrationBean.setFilter(new DevOfDataSourceNameSetFilter());
			filterRegistrationBean.addUrlPatterns("/*");
			filterRegistrationBean.addInitParameter("dataSourceName", dsName);
			filterRegistrationBean.setName("DevOfDataSourceNameSetFilter");
			filterRegistrationBean.setOrder(order_DevOfDataSourceNameSetFilter);
	    }else {
			filterRegistrationBean.setFilter(new UserTokenFilter());
			filterRegistrationBean.addUrlPatterns("/*");
			filterRegistrationBean.setName("UserTokenFilter");
			filterRegistrationBean.setOrder(order_UserTokenFilter);
	    }
	    return filterRegistrationBean;
	}
}
