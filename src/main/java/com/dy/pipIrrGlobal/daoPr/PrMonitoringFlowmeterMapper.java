/*
 * Mapper for the bind and unbind history between monitoring stations and flowmeters; @Param names
 * are what the SQL refers to.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrMonitoringFlowmeter;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 流量监测站、流量计绑定与解绑记录
 */
@Mapper
public interface PrMonitoringFlowmeterMapper {
    int insert(PrMonitoringFlowmeter record);

    /** 该监测站与流量计最近一条记录的操作类型是否为 operateType（1是 0否） */
    Integer getBindRecordCount(@Param("monitoringId") Long monitoringId, @Param("flowmeterId") Long flowmeterId, @Param("operateType") Byte operateType);

    /**
     * Each row comes back as a map keyed by column name or alias.
     */
    List<Map<String, Object>> getBingRecordsByMonitoringId(String monitoringId);
}
