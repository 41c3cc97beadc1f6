/*
 * Implements the mapping by copying the four request values into a PrIntakeController builder; any
 * other entity properties keep the builder's defaults.
 */
package com.dy.pipIrrProject.intakeController;

import com.dy.pipIrrGlobal.pojoPr.PrIntakeController;

public class DtoToPojoImpl implements DtoToPojo {
    public PrIntakeController po2vo(DtoIntakeController po) {
        // A null request maps to null instead of failing.
        if (po == null) {
            return null;
        } else {
            PrIntakeController.PrIntakeControllerBuilder prIntakeController = PrIntakeController.builder();
            prIntakeController.intakeid(po.getIntakeId());
            prIntakeController.controllerid(po.getControllerId());
            prIntakeController.remarks(po.getRemarks());
            prIntakeController.operator(po.getOperator());
            return prIntakeController.build();
        }
    }
}
