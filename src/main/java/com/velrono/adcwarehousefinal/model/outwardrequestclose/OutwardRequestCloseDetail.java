/*
 * Holds one entry of the close-request response, a message and a numeric error code that Gson
 * fills from the "message" and "errorCode" keys, and lets it pass between Android components as a
 * Parcelable. The parcel constructor must read the fields in the order writeToParcel writes them.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardRequestCloseDetail implements Parcelable {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Integer, so a response without this key leaves null rather than 0.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;

    /**
     * Reads message, then errorCode, matching writeToParcel; readValue restores a written null, so
     * either field can still be null after the round trip.
     */
    protected OutwardRequestCloseDetail(Parcel in) {
        message = (String) in.readValue(String.class.getClassLoader());
        errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public OutwardRequestCloseDetail() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
        dest.writeValue(errorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutwardRequestCloseDetail> CREATOR = new Creator<OutwardRequestCloseDetail>() {
        @Override
        public OutwardRequestCloseDetail createFromParcel(Parcel in) {
            return new OutwardRequestCloseDetail(in);
        }

        @Override
        public OutwardRequestCloseDetail[] newArray(int size) {
            return new OutwardRequestCloseDetail[size];
        }
    };
}
