package com.velrono.adcwarehousefinal.model.inwardrequestaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status row of an inward action: an error code (0 on success) and its message.
 */
public class InwardRequestAction {

    /**
     * This is boxed, so it is null when the key is absent, and unboxing it without a check throws.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardRequestAction() {
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
