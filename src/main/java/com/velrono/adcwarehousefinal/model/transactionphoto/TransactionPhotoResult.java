package com.velrono.adcwarehousefinal.model.transactionphoto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the photos of a request: the photos under "value", newest first.
 */
public class TransactionPhotoResult {

    /**
     * A missing "value" leaves this list empty, and an explicit null replaces it.
     */
    @SerializedName("value")
    @Expose
    private List<TransactionPhoto> transactionPhoto = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public TransactionPhotoResult() {
    }

    public List<TransactionPhoto> getTransactionPhoto() {
        return transactionPhoto;
    }
}
