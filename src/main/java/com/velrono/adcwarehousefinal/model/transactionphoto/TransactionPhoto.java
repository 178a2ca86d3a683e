package com.velrono.adcwarehousefinal.model.transactionphoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo of a request: where to load it from, who took it and when.
 */
public class TransactionPhoto {

    /**
     * Absolute URL of the image.
     */
    @SerializedName("PhotoLink")
    @Expose
    private String photoLink;
    @SerializedName("CreatorName")
    @Expose
    private String creatorName;
    /**
     * The time stays as the raw string, and no format is checked here.
     */
    @SerializedName("CreatedTime")
    @Expose
    private String createdTime;

    /**
     * No args constructor for use in serialization
     *
     */
    public TransactionPhoto() {
    }

    public String getPhotoLink() {
        // This is null when the key is absent, so the image loader must handle a missing link.
        return photoLink;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
