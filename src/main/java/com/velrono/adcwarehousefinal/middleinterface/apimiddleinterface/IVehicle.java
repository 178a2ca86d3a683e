package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.vehicle.VehicleResult;

public interface IVehicle {
    /**
     * isLastPage is true when this page is shorter than a full page: there is no more to load.
     */
    public void getVehicleResult(VehicleResult vehicleResult, boolean isLastPage);
}
