package com.velrono.adcwarehousefinal.model.outwardvouchermisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velrono.adcwarehousefinal.model.outwardmisa.OutwardMisa;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for the voucher array OutwardVoucherMisaDetail holds as a String; it is not
 * Parcelable.
 */
public class VoucherListOrs {

    @SerializedName("voucherList")
    @Expose
    private List<OutwardMisa> voucherList = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public VoucherListOrs() {
    }

    public List<OutwardMisa> getVoucherList() {
        return voucherList;
    }
}
