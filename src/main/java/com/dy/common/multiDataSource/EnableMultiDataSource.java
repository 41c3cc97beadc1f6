package com.dy.common.multiDataSource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用多数据源：应用的数据源按 DataSourceContext 中的名称选择配置（pipIrr.datasources）中的数据源
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(MultiDataSourceConfig.class)
public @interface EnableMultiDataSource {
}
