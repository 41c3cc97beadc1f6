package com.dy.common.singleDataSource;

/**
 * 单数据源配置。本应用启用多数据源，并在组件扫描中排除本类，故本类无内容
 */
public class DruidDataSourceConfig {
}
