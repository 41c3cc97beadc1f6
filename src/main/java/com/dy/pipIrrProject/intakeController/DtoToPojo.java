/*
 * Declares a MapStruct mapping from the binding request to the PrIntakeController entity that
 * renames the ID properties to the entity's lowercase names; target properties with no mapping are
 * ignored rather than reported.
 */
package com.dy.pipIrrProject.intakeController;

import com.dy.pipIrrGlobal.pojoPr.PrIntakeController;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.factory.Mappers;

@Mapper(
        unmappedTargetPolicy = ReportingPolicy.IGNORE
)
public interface DtoToPojo {

    /**
     * Mappers.getMapper loads the implementing class named DtoToPojoImpl in this package.
     */
    DtoToPojo INSTANCT = Mappers.getMapper(DtoToPojo.class);

    @Mappings(
            value = {
                    @Mapping(target = "intakeid", source = "intakeId"),
                    @Mapping(target = "controllerid", source = "controllerId"),
                    @Mapping(target = "remarks", source = "remarks"),
                    @Mapping(target = "operator", source = "operator")
            }
    )
    PrIntakeController po2vo(DtoIntakeController po);
}
