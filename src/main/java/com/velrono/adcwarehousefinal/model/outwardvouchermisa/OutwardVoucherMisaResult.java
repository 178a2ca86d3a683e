package com.velrono.adcwarehousefinal.model.outwardvouchermisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the outward voucher call: one row under "value".
 */
public class OutwardVoucherMisaResult {

    /**
     * Check that the list is not empty before reading the row at index 0.
     */
    @SerializedName("value")
    @Expose
    private List<OutwardVoucherMisaDetail> outwardVoucherMisaDetail = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public OutwardVoucherMisaResult() {
    }

    public List<OutwardVoucherMisaDetail> getOutwardVoucherMisaDetail() {
        return outwardVoucherMisaDetail;
    }
}
