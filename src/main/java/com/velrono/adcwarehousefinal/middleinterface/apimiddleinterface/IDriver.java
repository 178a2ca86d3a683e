package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.driver.DriverResult;

public interface IDriver {
    /**
     * isLastPage is true when this page is shorter than a full page: there is no more to load.
     */
    public void getDriverResult(DriverResult driverResult, boolean isLastPage);
}
