package com.velrono.adcwarehousefinal.model.driver;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the driver list: the drivers under "value".
 */
public class DriverResult {

    /**
     * A body without "value" leaves this empty list, but an explicit "value": null replaces it
     * with null.
     */
    @SerializedName("value")
    @Expose
    private List<Driver> driver = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public DriverResult() {
    }

    public List<Driver> getDriver() {
        return driver;
    }
}
