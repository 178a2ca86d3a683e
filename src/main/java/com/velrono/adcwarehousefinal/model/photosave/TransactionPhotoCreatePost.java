package com.velrono.adcwarehousefinal.model.photosave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body adding a photo to a request: the request id, the user and the photo.
 */
public class TransactionPhotoCreatePost {

    /**
     * The key "TransactionID" ends in a capital D, and the Java field name differs from it only in
     * case.
     */
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * The JPEG, base64 encoded.
     */
    @SerializedName("Photo")
    @Expose
    private String photo;

    /**
     * Stores the values as given, with no check for null or empty strings.
     */
    public TransactionPhotoCreatePost(String transactionId, String userName, String photo) {
        this.transactionId = transactionId;
        this.userName = userName;
        // The whole image travels in the body as text, and base64 makes it about a third larger.
        this.photo = photo;
    }
}
