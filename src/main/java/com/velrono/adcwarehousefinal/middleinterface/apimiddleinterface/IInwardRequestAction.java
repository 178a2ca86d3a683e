/*
 * Single-method callback through which an implementer receives the InwardRequestActionResult
 * produced for an inward request action.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestActionResult;

public interface IInwardRequestAction {
    public void getInwardRequestAction(InwardRequestActionResult inwardRequestActionResult);
}
