package com.velrono.adcwarehousefinal.model.inwardmisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status row of the inward voucher call: an error code (0 on success), its message and the
 * vouchers as a JSON array held in a String.
 */
public class InwardMisa {

    /**
     * This is boxed, so check it for null before comparing it with 0.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A JSON array in a String; the caller wraps it as {"voucherList" : ...} and reads it
     * as an InwardVoucherList.
     */
    @SerializedName("VoucherList")
    @Expose
    private String voucherList;

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardMisa() {
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is raw text that is not parsed here. It is null when the key is absent, so check it
     * before wrapping.
     */
    public String getVoucherList() {
        return voucherList;
    }
}
