/*
 * Holds the result of one action on an outward request as Gson parses it: an error code, a
 * message, the outwardMisaID and outwardMisaNo values, and an untyped inventoryBalance. It is
 * Parcelable, and writeToParcel and the Parcel constructor write and read the five values in the
 * same order.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardRequestAction implements Parcelable {
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("outwardMisaID")
    @Expose
    private String outwardMisaID;
    @SerializedName("outwardMisaNo")
    @Expose
    private String outwardMisaNo;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds, such as a string, a map,
     * a list or null. Under Gson's default settings a number arrives as a Double, so callers must
     * check the type before use.
     */
    @SerializedName("inventoryBalance")
    @Expose
    private Object inventoryBalance;

    /**
     * errorCode is third in both this constructor and writeToParcel. Moving it on only one side
     * would cast an Integer to String and throw.
     */
    protected OutwardRequestAction(Parcel in) {
        message = (String) in.readValue(String.class.getClassLoader());
        outwardMisaID = (String) in.readValue(String.class.getClassLoader());
        errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
        outwardMisaNo = (String) in.readValue(String.class.getClassLoader());
        // The value comes back as the type recorded by writeValue's tag. The loader passed here
        // only matters for Parcelable or Serializable values.
        inventoryBalance = in.readValue(Object.class.getClassLoader());
    }

    public OutwardRequestAction() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOutwardMisaID() {
        return outwardMisaID;
    }

    public void setOutwardMisaID(String outwardMisaID) {
        this.outwardMisaID = outwardMisaID;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getOutwardMisaNo() {
        return outwardMisaNo;
    }

    public void setOutwardMisaNo(String outwardMisaNo) {
        this.outwardMisaNo = outwardMisaNo;
    }

    public Object getInventoryBalance() {
        return inventoryBalance;
    }

    public void setInventoryBalance(Object inventoryBalance) {
        this.inventoryBalance = inventoryBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
        dest.writeValue(outwardMisaID);
        dest.writeValue(errorCode);
        dest.writeValue(outwardMisaNo);
        dest.writeValue(inventoryBalance);
    }

    public static final Parcelable.Creator<OutwardRequestAction> CREATOR = new Parcelable.Creator<OutwardRequestAction>() {
        @Override
        public OutwardRequestAction createFromParcel(Parcel in) {
            return new OutwardRequestAction(in);
        }

        @Override
        public OutwardRequestAction[] newArray(int size) {
            return new OutwardRequestAction[size];
        }
    };
}
