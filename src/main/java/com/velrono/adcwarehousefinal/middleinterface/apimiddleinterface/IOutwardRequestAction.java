/*
 * Single-method callback through which an implementer receives the OutwardRequestActionResult
 * produced for an outward request action.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestActionResult;

public interface IOutwardRequestAction {
    public void getOutwardRequestAction(OutwardRequestActionResult outwardRequestActionResult);
}
