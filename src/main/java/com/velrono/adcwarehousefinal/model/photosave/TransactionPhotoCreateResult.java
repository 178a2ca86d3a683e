package com.velrono.adcwarehousefinal.model.photosave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of adding a photo: one status row under "value".
 */
public class TransactionPhotoCreateResult {

    /**
     * A missing "value" leaves this list empty, so check its size before reading the status row.
     */
    @SerializedName("value")
    @Expose
    private List<TransactionPhotoCreateDetail> photoSaveDetail = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public TransactionPhotoCreateResult() {
    }

    public List<TransactionPhotoCreateDetail> getPhotoSaveDetail() {
        return photoSaveDetail;
    }
}
