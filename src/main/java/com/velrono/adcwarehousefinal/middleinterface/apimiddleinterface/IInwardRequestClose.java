/*
 * Single-method callback that passes an InwardRequestCloseResult to whatever implements it.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestCloseResult;

public interface IInwardRequestClose {
    public void getInwardRequestClose(InwardRequestCloseResult inwardRequestCloseResult);
}
