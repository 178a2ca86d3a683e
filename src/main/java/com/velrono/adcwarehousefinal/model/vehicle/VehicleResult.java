package com.velrono.adcwarehousefinal.model.vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the vehicle list: the vehicles under "value".
 */
public class VehicleResult {

    /**
     * Starts empty, so getVehicle() returns an empty list rather than null when a reply has no
     * "value" key.
     */
    @SerializedName("value")
    @Expose
    private List<Vehicle> vehicle = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public VehicleResult() {
    }

    public List<Vehicle> getVehicle() {
        return vehicle;
    }
}
