package com.velrono.adcwarehousefinal.model.outwardvouchermisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Row of the outward voucher call, holding the vouchers as a JSON array in a String.
 */
public class OutwardVoucherMisaDetail {

    /**
     * A JSON array in a String; the caller wraps it as {"voucherList" : ...} and reads it
     * as a VoucherListOrs.
     */
    @SerializedName("VoucherList")
    @Expose
    private String voucherList;

    /**
     * No args constructor for use in serialization
     *
     */
    public OutwardVoucherMisaDetail() {
    }

    /**
     * This is null when the key is absent, so check it before wrapping it as {"voucherList" :
     * ...}.
     */
    public String getVoucherList() {
        return voucherList;
    }
}
