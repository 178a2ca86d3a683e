package com.velrono.adcwarehousefinal.model.inwardrequestaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body sent for an inward action (receiving goods); the lower-camel keys are what Gson
 * writes into the JSON.
 */
public class InwardRequestActionPost {

    @SerializedName("inwardId")
    @Expose
    private String inwardId;
    /**
     * A JSON array in a String, one entry per line received.
     */
    @SerializedName("listRequest")
    @Expose
    private String listRequest;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("vehicle")
    @Expose
    private String vehicle;
    @SerializedName("driver")
    @Expose
    private String driver;
    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Stores the values as given, with no check for null or empty strings.
     */
    public InwardRequestActionPost(String inwardId, String listRequest, String userName, String vehicle, String driver, String comment) {
        // The key here is lower-camel "inwardId", unlike the "InwardId" key of InwardMisaPost.
        this.inwardId = inwardId;
        // This must already be serialized JSON text. Gson writes it as one quoted string, not as a
        // nested array.
        this.listRequest = listRequest;
        this.userName = userName;
        this.vehicle = vehicle;
        this.driver = driver;
        this.comment = comment;
    }
}
