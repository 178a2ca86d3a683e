package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.inwardrequest.InwardRequestListResult;

public interface IInwardRequestList {
    /**
     * loadMore tells the receiver whether to append this page to the current list or replace it.
     */
    public void getInwardRequestList(InwardRequestListResult inwardRequestListResult, boolean loadMore);
}
