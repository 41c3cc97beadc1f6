/*
 * Declares the mapping from DtoFlowmeter to PrFlowmeter. INSTANCT holds the implementation that
 * callers share.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.pipIrrGlobal.pojoPr.PrFlowmeter;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface DtoToFlowmeterPojo {
    /**
     * Mappers.getMapper loads the class named after this interface plus "Impl", so
     * DtoToFlowmeterPojoImpl answers the calls.
     */
    DtoToFlowmeterPojo INSTANCT = Mappers.getMapper(DtoToFlowmeterPojo.class);

    PrFlowmeter po2vo(DtoFlowmeter po);
}
