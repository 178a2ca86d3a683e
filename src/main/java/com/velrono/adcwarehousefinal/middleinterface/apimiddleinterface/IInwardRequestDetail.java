/*
 * Single-method callback that hands an InwardRequestDetailModel to the implementing class for
 * display or use.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetailModel;

public interface IInwardRequestDetail {
    public void getInwardRequestDetail(InwardRequestDetailModel inwardRequestDetailModel);
}
