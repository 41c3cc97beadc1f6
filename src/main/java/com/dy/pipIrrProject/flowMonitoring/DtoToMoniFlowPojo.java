/*
 * Declares how a DtoMoniFlow maps to a PrMonitoringFlowmeter, and names each source-to-target pair
 * explicitly.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.pipIrrGlobal.pojoPr.PrMonitoringFlowmeter;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

/**
 * Target properties with no matching source are left unset and are not reported.
 */
@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface DtoToMoniFlowPojo {
    DtoToMoniFlowPojo INSTANCT = Mappers.getMapper(DtoToMoniFlowPojo.class);

    @Mappings({
            // The two id pairs need explicit entries because the target uses lower-case names:
            // monitoringId goes to monitoringid and flowmeterId goes to flowmeterid.
            @Mapping(target ="monitoringid",source ="monitoringId" ),
            @Mapping(target ="flowmeterid" ,source ="flowmeterId" ),
            @Mapping(target ="operator" ,source ="operator" ),
            @Mapping(target ="remarks" ,source ="remarks" ),
    })
    PrMonitoringFlowmeter po2vo(DtoMoniFlow po);
}
