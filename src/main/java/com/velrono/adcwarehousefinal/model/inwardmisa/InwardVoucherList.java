package com.velrono.adcwarehousefinal.model.inwardmisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for the voucher array InwardMisa holds as a String; it is not Parcelable.
 */
public class InwardVoucherList {

    /**
     * The lower-camel key "voucherList" must match the wrapper the caller builds, not the
     * "VoucherList" key of InwardMisa.
     */
    @SerializedName("voucherList")
    @Expose
    private List<InwardVoucherItem> inwardVoucherItems = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardVoucherList() {
    }

    public List<InwardVoucherItem> getInwardVoucherItems() {
        return inwardVoucherItems;
    }
}
