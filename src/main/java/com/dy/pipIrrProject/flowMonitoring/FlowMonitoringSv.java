/*
 * Service between the project controllers and the mappers. District lookups go to
 * BaDistrictMapper, and all station reads and writes go to PrFlowMonitoringMapper. Each method
 * returns the mapper's result unchanged, except the two query methods, which wrap their results in
 * a new QueryResultVo.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoBa.BaDistrictMapper;
import com.dy.pipIrrGlobal.daoPr.PrFlowMonitoringMapper;
import com.dy.pipIrrGlobal.pojoPr.PrFlowMonitoring;
import com.dy.pipIrrGlobal.voPr.VoFlowMonitoring;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlowMonitoringSv {
	private static final Logger log = LoggerFactory.getLogger(FlowMonitoringSv.class);
	@Autowired
	private PrFlowMonitoringMapper prFlowMonitoringMapper;
	@Autowired
	private BaDistrictMapper baDistrictMapper;

	public Map getDistrictsByVillageId(Long village_id){
		return baDistrictMapper.getDistrictsByVillageId(village_id);
	}
	public Integer addFlowMonitoring(PrFlowMonitoring prFlowMonitoring){
		return prFlowMonitoringMapper.insert(prFlowMonitoring);
	}

	public Integer deleteFlowMonitoring(Long flowMonitoringId) {
		return prFlowMonitoringMapper.deleteFlowMonitoringById(flowMonitoringId);
	}

	public Integer getRecordCountOfFlowMonitoringByFlowMonitoringId(Long flowMonitoringId) {
		return prFlowMonitoringMapper.getRecordCountOfFlowMonitoringByFlowMonitoringId(flowMonitoringId);
	}

	public PrFlowMonitoring selectById(Long id) {
		return prFlowMonitoringMapper.selectByPrimaryKey(id);
	}

	public QueryResultVo<List<PrFlowMonitoring>> selectAll() {
		QueryResultVo<List<PrFlowMonitoring>> rsVo = new QueryResultVo<>();
		rsVo.obj = prFlowMonitoringMapper.selectAll();
		return  rsVo;
	}

	public QueryResultVo<List<VoFlowMonitoring>> getPrFlowMonitorings(QueryVo queryVo) {
		// Dubbo's PojoUtils.generalize turns the query object into a map of its properties, which
		// both mapper queries below take as their parameters.
		Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
		QueryResultVo<List<VoFlowMonitoring>> rsVo = new QueryResultVo<>();
		rsVo.pageSize = queryVo.pageSize;
		rsVo.pageCurr = queryVo.pageCurr;
		// The total is counted first and handed to calculateAndSet together with the same params
		// map, and only then is the page fetched with that map. A null count would throw on
		// longValue.
		Integer itemTotal = prFlowMonitoringMapper.getRecordCountOfFlowMonitoring(params);
		rsVo.calculateAndSet(itemTotal.longValue(), params);
		rsVo.obj = prFlowMonitoringMapper.getPrFlowMonitoring(params);
		return rsVo;
	}

	public int update(PrFlowMonitoring po) {
		return prFlowMonitoringMapper.updateByPrimaryKeySelective(po);
	}
}
