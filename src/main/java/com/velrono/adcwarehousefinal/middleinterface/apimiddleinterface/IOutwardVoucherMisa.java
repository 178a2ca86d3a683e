/*
 * Single-method callback through which an implementer receives an OutwardVoucherMisaResult.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaResult;

public interface IOutwardVoucherMisa {
    public void getOutwardVoucherMisa(OutwardVoucherMisaResult outwardVoucherMisaResult);
}
