/*
 * Single-method callback that passes an OutwardRequestCloseResult to whatever implements it,
 * mirroring the inward close callback.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestCloseResult;

public interface IOutwardRequestClose {
    public void getOutwardRequestClose(OutwardRequestCloseResult outwardRequestCloseResult);
}
