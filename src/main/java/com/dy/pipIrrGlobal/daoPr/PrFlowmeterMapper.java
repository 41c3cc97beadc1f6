/*
 * Mapper for flowmeters; each method runs the statement named after it in this interface's
 * namespace, and deletion is logical.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrFlowmeter;
import com.dy.pipIrrGlobal.voPr.VoFlowMeter;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 流量计
 */
@Mapper
public interface PrFlowmeterMapper {
    /**
     * IdGenerateInterceptor fills a null id before this insert runs.
     */
    int insert(PrFlowmeter record);

    /** 逻辑删除 */
    int deleteFlowmeterById(Long id);

    List<PrFlowmeter> selectAll();

    /** 流量计是否存在（数量） */
    Integer getRecordCountOfFlowmeterByCode(Long id);

    /** 符合条件（code、onlineState）的流量计数量 */
    Integer getRecordCountOfFlowMeterByOthers(Map<String, Object> params);

    List<VoFlowMeter> getFlowMeters(Map<String, Object> params);

    /** 设置（或清空）流量计所属监测站 */
    Integer flowmeterAddMonId(PrFlowmeter record);
}
