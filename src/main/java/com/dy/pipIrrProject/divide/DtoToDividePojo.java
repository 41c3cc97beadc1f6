/*
 * MapStruct mapper that turns the request DTO DivideCtrl receives into the PrDivide persistence
 * object, renaming camel-case sources to their lower-case targets.
 */
package com.dy.pipIrrProject.divide;

import com.dy.pipIrrGlobal.pojoPr.PrDivide;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

/**
 * @description: 分水房dto看对象转po对象
 **/
@Mapper(unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface DtoToDividePojo {
        /**
         * Shared instance of the implementation MapStruct generates for this interface.
         */
        DtoToDividePojo INSTANCT = Mappers.getMapper(DtoToDividePojo.class);

        /**
         * IGNORE suppresses errors for PrDivide properties with no source, which is why DivideCtrl
         * sets county, town, operation time and the deleted flag itself after mapping.
         */
        @Mappings({
                @Mapping(target = "id", source = "id"),
                @Mapping(target = "villageid", source = "villageId"),
                @Mapping(target = "blockid", source = "blockId"),
                @Mapping(target = "name", source = "name"),
                @Mapping(target = "villages", source = "villages"),
                @Mapping(target = "area", source = "area"),
                @Mapping(target = "header", source = "header"),
                @Mapping(target = "phone", source = "phone"),
                @Mapping(target = "lng", source = "lng"),
                @Mapping(target = "lat", source = "lat"),
                @Mapping(target = "remarks", source = "remarks"),
                @Mapping(target = "operator", source = "operator"),
        })
        PrDivide po2vo(DtoDivide po);
}
