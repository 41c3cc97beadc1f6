/*
 * Builds the one DataSource bean as a router over every data source configured under
 * pipirr.datasources, keyed by name; each connection request takes the name the current thread
 * holds in DataSourceContext.
 */
package com.dy.common.multiDataSource;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 多数据源配置，由 @EnableMultiDataSource 导入
 */
public class MultiDataSourceConfig {
    @Bean
    public DataSource dataSource(Environment env) {
        // Binds each map key, a data source name, to its own connection properties; startup fails
        // with IllegalStateException when nothing is bound under the prefix.
        Map<String, DataSourceProperties> settings = Binder.get(env)
                .bind("pipirr.datasources", Bindable.mapOf(String.class, DataSourceProperties.class))
                .orElseThrow(() -> new IllegalStateException("未配置数据源（pipIrr.datasources）"));
        Map<Object, Object> targets = new HashMap<>();
        settings.forEach((name, props) -> targets.put(name, props.initializeDataSourceBuilder().build()));
        AbstractRoutingDataSource ds = new AbstractRoutingDataSource() {
            @Override
            protected Object determineCurrentLookupKey() {
                // A null or unknown name finds no target, and with no default target set
                // AbstractRoutingDataSource then throws IllegalStateException.
                return DataSourceContext.get();
            }
        };
        // Spring calls afterPropertiesSet on the returned bean, which resolves these targets
        // before the first lookup.
        ds.setTargetDataSources(targets);
        return ds;
    }
}
