/*
 * Implements DtoToMoniFlowPojo, following its mapping list to build a PrMonitoringFlowmeter from a
 * DtoMoniFlow.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.pipIrrGlobal.pojoPr.PrMonitoringFlowmeter;

public class DtoToMoniFlowPojoImpl implements DtoToMoniFlowPojo {
    @Override
    public PrMonitoringFlowmeter po2vo(DtoMoniFlow po) {
        // Null input yields null. Values pass through unchanged, so an operator of 5 arrives as 5
        // and a null remarks stays null.
        if ( po == null ) {
            return null;
        }

        PrMonitoringFlowmeter.PrMonitoringFlowmeterBuilder prMonitoringFlowmeter = PrMonitoringFlowmeter.builder();

        prMonitoringFlowmeter.monitoringid( po.getMonitoringId() );
        prMonitoringFlowmeter.flowmeterid( po.getFlowmeterId() );
        prMonitoringFlowmeter.operator( po.getOperator() );
        prMonitoringFlowmeter.remarks( po.getRemarks() );

        return prMonitoringFlowmeter.build();
    }
}
