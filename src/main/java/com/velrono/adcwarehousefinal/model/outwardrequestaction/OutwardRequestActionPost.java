/*
 * Holds the values for an outward request action in a form Gson maps to JSON under the camelCase
 * keys in @SerializedName. Callers build it with the nine-argument constructor, or with the empty
 * one plus setters. Every value is a String, including listRequest. As a Parcelable, writeToParcel
 * writes the nine values in the order the Parcel constructor reads them back.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardRequestActionPost implements Parcelable {
    @SerializedName("outwardId")
    @Expose
    private String outwardId;
    @SerializedName("listRequest")
    @Expose
    private String listRequest;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("driverId")
    @Expose
    private String driverId;
    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;
    @SerializedName("vehicle")
    @Expose
    private String vehicle;
    @SerializedName("driver")
    @Expose
    private String driver;
    @SerializedName("organizationId")
    @Expose
    private String organizationId;
    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Reads the nine Strings in declaration order, matching writeToParcel. Because they all share
     * one type, a change in order on only one side would not throw; it would silently put values
     * in the wrong fields.
     */
    protected OutwardRequestActionPost(Parcel in) {
        outwardId = (String) in.readValue(String.class.getClassLoader());
        listRequest = (String) in.readValue(String.class.getClassLoader());
        userName = (String) in.readValue(String.class.getClassLoader());
        driverId = (String) in.readValue(String.class.getClassLoader());
        vehicleId = (String) in.readValue(String.class.getClassLoader());
        vehicle = (String) in.readValue(String.class.getClassLoader());
        driver = (String) in.readValue(String.class.getClassLoader());
        organizationId = (String) in.readValue(String.class.getClassLoader());
        comment = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves every field null. Gson uses this constructor, and callers can then fill the fields
     * through the setters.
     */
    public OutwardRequestActionPost() {
    }

    /**
     * The parameter order differs from both the field order and the parcel order: vehicle, driver
     * and comment come before vehicleId, driverId and organizationId. All nine are Strings, so the
     * compiler cannot catch arguments passed in field order. For example, passing driverId fourth
     * would store it in vehicle.
     */
    public OutwardRequestActionPost(String outwardId, String listRequest, String userName, String vehicle, String driver, String comment, String vehicleId, String driverId, String organizationId) {
        this.outwardId = outwardId;
        this.listRequest = listRequest;
        this.userName = userName;
        this.vehicle = vehicle;
        this.driver = driver;
        this.comment = comment;
        this.vehicleId = vehicleId;
        this.driverId = driverId;
        this.organizationId = organizationId;
    }

    public String getOutwardId() {
        return outwardId;
    }

    public void setOutwardId(String outwardId) {
        this.outwardId = outwardId;
    }

    public String getListRequest() {
        return listRequest;
    }

    public void setListRequest(String listRequest) {
        this.listRequest = listRequest;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unset fields are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(outwardId);
        dest.writeValue(listRequest);
        dest.writeValue(userName);
        dest.writeValue(driverId);
        dest.writeValue(vehicleId);
        dest.writeValue(vehicle);
        dest.writeValue(driver);
        dest.writeValue(organizationId);
        dest.writeValue(comment);
    }

    /**
     * Typed Creator that Android looks up by the name CREATOR.
     */
    public static final Parcelable.Creator<OutwardRequestActionPost> CREATOR = new Parcelable.Creator<OutwardRequestActionPost>() {
        @Override
        public OutwardRequestActionPost createFromParcel(Parcel in) {
            return new OutwardRequestActionPost(in);
        }

        @Override
        public OutwardRequestActionPost[] newArray(int size) {
            return new OutwardRequestActionPost[size];
        }
    };
}
