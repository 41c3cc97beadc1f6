/*
 * Copies a DtoDivide into a new PrDivide through the PrDivide builder, one field at a time, as the
 * implementation of DtoToDividePojo.
 */
package com.dy.pipIrrProject.divide;

import com.dy.pipIrrGlobal.pojoPr.PrDivide;

public class DtoToDividePojoImpl implements DtoToDividePojo {
    @Override
    public PrDivide po2vo(DtoDivide po) {
        // A null input gives null, not an empty PrDivide, so callers must check the result.
        if ( po == null ) {
            return null;
        }

        PrDivide.PrDivideBuilder prDivide = PrDivide.builder();

        // Camel-case getters feed lower-case builder setters, for example getVillageId into
        // villageid. Fields not set here keep the builder's defaults.
        prDivide.id( po.getId() );
        prDivide.villageid( po.getVillageId() );
        prDivide.blockid( po.getBlockId() );
        prDivide.name( po.getName() );
        prDivide.villages( po.getVillages() );
        prDivide.area( po.getArea() );
        prDivide.header( po.getHeader() );
        prDivide.phone( po.getPhone() );
        prDivide.lng( po.getLng() );
        prDivide.lat( po.getLat() );
        prDivide.remarks( po.getRemarks() );
        prDivide.operator( po.getOperator() );

        return prDivide.build();
    }
}
