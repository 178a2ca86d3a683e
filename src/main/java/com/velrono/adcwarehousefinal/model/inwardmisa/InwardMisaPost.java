package com.velrono.adcwarehousefinal.model.inwardmisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body asking for the inward vouchers of one inward request.
 */
public class InwardMisaPost {

    /**
     * The key "InwardId" starts with a capital I, unlike the "inwardId" key of
     * InwardRequestActionPost.
     */
    @SerializedName("InwardId")
    @Expose
    private String inwardId;

    /**
     * Stores the values as given, with no check for null or empty strings.
     */
    public InwardMisaPost(String inwardId) {
        this.inwardId = inwardId;
    }
}
