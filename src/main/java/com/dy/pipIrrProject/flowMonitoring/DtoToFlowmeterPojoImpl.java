/*
 * Implements DtoToFlowmeterPojo by copying DtoFlowmeter values into a new PrFlowmeter through its
 * builder.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.pipIrrGlobal.pojoPr.PrFlowmeter;

public class DtoToFlowmeterPojoImpl implements DtoToFlowmeterPojo {
    @Override
    public PrFlowmeter po2vo(DtoFlowmeter po) {
        // Null input returns null. Only code, protocol, onlineState, operator and remarks are
        // copied, and the other PrFlowmeter fields keep the builder's defaults.
        if ( po == null ) {
            return null;
        }

        PrFlowmeter.PrFlowmeterBuilder prFlowmeter = PrFlowmeter.builder();

        prFlowmeter.code( po.getCode() );
        prFlowmeter.protocol( po.getProtocol() );
        prFlowmeter.onlineState( po.getOnlineState() );
        prFlowmeter.operator( po.getOperator() );
        prFlowmeter.remarks( po.getRemarks() );

        return prFlowmeter.build();
    }
}
