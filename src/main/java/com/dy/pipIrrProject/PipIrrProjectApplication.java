/*
 * Starts the Spring Boot application for the project module with AspectJ proxies and multiple data
 * sources enabled. It scans components from the common, global and project packages but leaves
 * DruidDataSourceConfig out of the scan. MyBatis mappers come from the three listed dao packages.
 */
package com.dy.pipIrrProject;

import com.dy.common.multiDataSource.EnableMultiDataSource;
import com.dy.common.singleDataSource.DruidDataSourceConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.FilterType;

@SpringBootApplication
@EnableAspectJAutoProxy
@EnableMultiDataSource
@ComponentScan(basePackages = { "com.dy.common", "com.dy.pipIrrGlobal", "com.dy.pipIrrProject" },
excludeFilters = { @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = { DruidDataSourceConfig.class }) })
@MapperScan({ "com.dy.pipIrrGlobal.daoPr", "com.dy.pipIrrGlobal.daoBa", "com.dy.pipIrrGlobal.daoFi" }) //dao 清单
public class PipIrrProjectApplication {
	public static void main(String[] args) {
		SpringApplication.run(PipIrrProjectApplication.class, args);
	}
}
