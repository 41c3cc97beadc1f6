/*
 * Registers one plain RestTemplate bean so that components can inject it for outgoing HTTP calls.
 */
package com.dy.pipIrrProject.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfiguration {
	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}
}
