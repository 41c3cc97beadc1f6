/*
 * Mapper for flow monitoring stations; the count and list methods take the same params map, and
 * deletion is logical.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrFlowMonitoring;
import com.dy.pipIrrGlobal.voPr.VoFlowMonitoring;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 流量监测站
 */
@Mapper
public interface PrFlowMonitoringMapper {
    int insert(PrFlowMonitoring record);

    int updateByPrimaryKeySelective(PrFlowMonitoring record);

    /** 逻辑删除 */
    int deleteFlowMonitoringById(Long id);

    /**
     * Returns null when no row matches, as MyBatis does for a single-result select.
     */
    PrFlowMonitoring selectByPrimaryKey(Long id);

    List<PrFlowMonitoring> selectAll();

    /** 监测站是否存在（数量） */
    Integer getRecordCountOfFlowMonitoringByFlowMonitoringId(Long id);

    Integer getRecordCountOfFlowMonitoring(Map<String, Object> params);

    List<VoFlowMonitoring> getPrFlowMonitoring(Map<String, Object> params);
}
