/*
 * Single-method callback that passes an InwardMisaResult to the implementing class.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisaResult;

public interface IInwardMisa {
    public void getInwardMisaResult(InwardMisaResult inwardMisaResult);
}
