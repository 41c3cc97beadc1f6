/*
 * MyBatis plugin on Executor.update that, for insert statements only, fills a null id property of
 * the parameter object from IDLongGenerator before the statement runs; updates, deletes and
 * objects without an id setter pass through unchanged.
 */
package com.dy.common.mybatis;

import com.dy.common.util.IDLongGenerator;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.stereotype.Component;

/**
 * 插入实体前，若其 id 为空，则由ID生成器生成
 */
@Component
@Intercepts(@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}))
public class IdGenerateInterceptor implements Interceptor {
    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // Arguments follow the intercepted signature: the mapped statement first, then the
        // parameter object, which may be null.
        MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
        Object po = invocation.getArgs()[1];
        if (ms.getSqlCommandType() == SqlCommandType.INSERT && po != null) {
            MetaObject meta = SystemMetaObject.forObject(po);
            // hasSetter skips parameters with no id property; an id the caller already set is
            // kept, so the generator is used only on null.
            if (meta.hasSetter("id") && meta.getValue("id") == null) {
                meta.setValue("id", IDLongGenerator.generate());
            }
        }
        // The chain always continues, so the insert runs with the id already written into the
        // parameter object.
        return invocation.proceed();
    }
}
