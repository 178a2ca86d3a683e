/*
 * Holds a message string and a numeric error code that Gson maps from the JSON keys message and
 * errorCode, and can be carried in an Android Parcel; InwardRequestCloseResult keeps a list of
 * these.
 */
package com.velrono.adcwarehousefinal.model.inwardrequestclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InwardRequestCloseDetail implements Parcelable {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    /**
     * Android looks up this field by name when it rebuilds instances from a Parcel.
     * createFromParcel hands off to the Parcel constructor, so that constructor and writeToParcel
     * must stay in step.
     */
    public final static Creator<InwardRequestCloseDetail> CREATOR = new Creator<InwardRequestCloseDetail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InwardRequestCloseDetail createFromParcel(Parcel in) {
            return new InwardRequestCloseDetail(in);
        }

        public InwardRequestCloseDetail[] newArray(int size) {
            return (new InwardRequestCloseDetail[size]);
        }

    };

    /**
     * Reads in the order writeToParcel writes, message first and then errorCode. writeValue tags
     * each value with its type, so a null message or errorCode reads back as null.
     */
    protected InwardRequestCloseDetail(Parcel in) {
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.errorCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public InwardRequestCloseDetail() {
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The errorCode
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The errorCode
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
        dest.writeValue(errorCode);
    }

}
