package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.driver.DriverResult;

public interface IDriver {
    /**
     * loadMore tells the receiver whether to append this page or replace the list.
     */
    public void getDriverResult(DriverResult driverResult, boolean loadMore);
}
