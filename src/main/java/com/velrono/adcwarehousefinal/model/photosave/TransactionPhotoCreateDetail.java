package com.velrono.adcwarehousefinal.model.photosave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status row of adding a photo: an error code (0 on success) and its message.
 */
public class TransactionPhotoCreateDetail {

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
    public TransactionPhotoCreateDetail() {
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
