package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.inwardrequest.InwardRequestListResult;

public interface IInwardRequestList {
    /**
     * isLastPage is true when this page is shorter than a full page: there is no more to load.
     */
    public void getInwardRequestList(InwardRequestListResult inwardRequestListResult, boolean isLastPage);
}
