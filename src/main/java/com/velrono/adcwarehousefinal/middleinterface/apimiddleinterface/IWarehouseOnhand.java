/*
 * Single-method callback through which an implementer receives a WarehouseOnhandResult, with no
 * paging flag.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandResult;

public interface IWarehouseOnhand {
    public void getWarehouseOnhandResult(WarehouseOnhandResult warehouseOnhandResult);
}
