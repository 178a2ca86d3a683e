package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.outwardrequest.OutwardRequestListResult;

public interface IOutwardRequestList {
    /**
     * loadMore tells the receiver whether to append this page to the current list or replace it.
     */
    public void getOutwardRequestList(OutwardRequestListResult outwardRequestListResult, boolean loadMore);
}
