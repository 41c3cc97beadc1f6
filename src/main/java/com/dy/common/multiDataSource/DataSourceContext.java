/*
 * Keeps one data source name per thread; request filters set and remove it, and the routing data
 * source reads it.
 */
package com.dy.common.multiDataSource;

/**
 * 当前请求（线程）所用的数据源名称（机构标签）
 */
public class DataSourceContext {
    private static final ThreadLocal<String> holder = new ThreadLocal<>();

    public static void set(String dataSourceName) {
        holder.set(dataSourceName);
    }

    public static String get() {
        return holder.get();
    }

    public static void remove() {
        holder.remove();
    }
}
