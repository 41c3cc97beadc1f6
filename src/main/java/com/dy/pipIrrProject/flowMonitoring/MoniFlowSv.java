/*
 * Thin service over the monitoring-flowmeter mapper. It appends bind and unbind operation records,
 * counts records for a station, flowmeter and operate type, and lists one station's records. Each
 * method forwards to a single mapper call.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.pipIrrGlobal.daoPr.PrMonitoringFlowmeterMapper;
import com.dy.pipIrrGlobal.pojoPr.PrMonitoringFlowmeter;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MoniFlowSv {
    private static final Logger log = LoggerFactory.getLogger(MoniFlowSv.class);
    @Autowired
    private PrMonitoringFlowmeterMapper prMonitoringFlowmeterMapper;

    public Integer addRecord(PrMonitoringFlowmeter po) {
        return prMonitoringFlowmeterMapper.insert(po);
    }

    /**
     * Package-private, so only code in this package, such as the controller's duplicate checks,
     * can call it.
     */
    Integer getBindRecordCount(Long monitoringId, Long flowmeterId, Byte operateType) {
        return prMonitoringFlowmeterMapper.getBindRecordCount(monitoringId, flowmeterId, operateType);
    }

    public List<Map<String, Object>> getBingRecordsByMonitoringId(String monitoringId) {
        return prMonitoringFlowmeterMapper.getBingRecordsByMonitoringId(monitoringId);
    }
}
