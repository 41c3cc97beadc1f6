/*
 * Wraps the flowmeter mapper: insert, delete by id, existence count, paged filtered listing, full
 * listing, and writing a monitoring-station id onto a flowmeter row. Each method forwards to one
 * mapper call, except getFlowMeters, which runs a count and then a page query with the same
 * parameter map.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoPr.PrFlowmeterMapper;
import com.dy.pipIrrGlobal.pojoPr.PrFlowmeter;
import com.dy.pipIrrGlobal.voPr.VoFlowMeter;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlowmeterSv {
    private static final Logger log = LoggerFactory.getLogger(FlowmeterSv.class);
    @Autowired
    private PrFlowmeterMapper prFlowmeterMapper;

    public Integer addFlowmeter(PrFlowmeter prFlowmeter) {
        return prFlowmeterMapper.insert(prFlowmeter);
    }


    public Integer deleteFlowmeter(Long flowmeterId) {
        return prFlowmeterMapper.deleteFlowmeterById(flowmeterId);
    }

    public Integer getRecordCountOfFlowmeterByCode(Long flowmeterId) {
        return prFlowmeterMapper.getRecordCountOfFlowmeterByCode(flowmeterId);
    }

    public QueryResultVo<List<VoFlowMeter>> getFlowMeters(QueryVoFlowMeter queryVo) {
        // Dubbo's PojoUtils turns the query object into a map of its properties, so the count and
        // the page query filter on the same code and online-state values.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Integer itemTotal = prFlowmeterMapper.getRecordCountOfFlowMeterByOthers(params);
        QueryResultVo<List<VoFlowMeter>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal.longValue(), params); //计算分页
        rsVo.obj = prFlowmeterMapper.getFlowMeters(params);
        return rsVo;
    }
    //查询所有流量计
    public List<PrFlowmeter> getFlowMeterAll() {
        return prFlowmeterMapper.selectAll();
    }
    //字段添加监测点id ,在添加绑定记录时使用
    public Integer flowmeterAddMonId(PrFlowmeter record) {
        // Both bind and unbind in the controller call this; unbind passes a null monitoring id to
        // clear the link.
        return prFlowmeterMapper.flowmeterAddMonId(record);
    }

}
