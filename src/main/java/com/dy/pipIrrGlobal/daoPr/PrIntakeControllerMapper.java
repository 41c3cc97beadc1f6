/*
 * Mapper for the bind and unbind history between intakes and controllers; the @Param names are the
 * names the SQL uses for those arguments, so renaming one breaks the statement.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrIntakeController;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 取水口、控制器绑定与解绑记录
 */
@Mapper
public interface PrIntakeControllerMapper {
    int insert(PrIntakeController record);

    /** 按取水口修改记录 */
    int updateByIntakeSelective(PrIntakeController record);

    /** 该取水口与控制器最近一条记录的操作类型是否为 operateType（1是 0否） */
    Integer getBindRecordCount(@Param("intakeId") Long intakeId, @Param("controllerId") Long controllerId, @Param("operateType") Byte operateType);

    /**
     * Each row comes back as a map keyed by column name or alias.
     */
    List<Map<String, Object>> getBindsByIntakeId(Long intakeId);

    List<Map<String, Object>> getBindsByControllerId(Long controllerId);
}
