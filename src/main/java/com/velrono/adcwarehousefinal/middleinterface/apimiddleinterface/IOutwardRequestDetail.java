/*
 * Single-method callback that hands an OutwardRequestDetailModel to the implementing class,
 * mirroring the inward detail callback.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetailModel;

public interface IOutwardRequestDetail {
    public void getOutwardRequestDetail(OutwardRequestDetailModel outwardRequestDetailModel);
}
