package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.vehicle.VehicleResult;

public interface IVehicle {
    /**
     * loadMore tells the receiver whether to append this page or replace the list.
     */
    public void getVehicleResult(VehicleResult vehicleResult, boolean loadMore);
}
