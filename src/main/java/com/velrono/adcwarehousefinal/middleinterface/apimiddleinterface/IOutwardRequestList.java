package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.outwardrequest.OutwardRequestListResult;

public interface IOutwardRequestList {
    /**
     * isLastPage is true when this page is shorter than a full page: there is no more to load.
     */
    public void getOutwardRequestList(OutwardRequestListResult outwardRequestListResult, boolean isLastPage);
}
