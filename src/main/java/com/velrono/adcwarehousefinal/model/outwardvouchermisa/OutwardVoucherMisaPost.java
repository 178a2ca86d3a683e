package com.velrono.adcwarehousefinal.model.outwardvouchermisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body asking for the outward vouchers of one outward request.
 */
public class OutwardVoucherMisaPost {

    /**
     * The key "OutwardId" starts with a capital O, in the same style as InwardMisaPost's
     * "InwardId".
     */
    @SerializedName("OutwardId")
    @Expose
    private String outwardId;

    /**
     * Stores the values as given, with no check for null or empty strings.
     */
    public OutwardVoucherMisaPost(String outwardId) {
        this.outwardId = outwardId;
    }
}
