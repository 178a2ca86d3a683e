package com.velrono.adcwarehousefinal.model.driver;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabel;

/**
 * One driver of an organization, read from JSON by Gson and handed to the chooser dialog as a
 * Parcelable two-label item: the full name first, the phone number second.
 */
public class Driver implements ISelectTwoLabel {

    /**
     * Gson matches these keys by exact case against the service's PascalCase names.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    /**
     * Reads the fields in the same order writeToParcel writes them: id, organizationId, fullName,
     * phoneNumber. All four are strings, so a swap would silently put values in the wrong fields.
     */
    protected Driver(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        organizationId = (String) in.readValue(String.class.getClassLoader());
        fullName = (String) in.readValue(String.class.getClassLoader());
        phoneNumber = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Driver() {
    }

    /**
     * Builds the default driver of a vehicle from the vehicle's own columns; the phone number stays
     * null.
     */
    public Driver(String id, String organizationId, String fullName) {
        this.id = id;
        this.organizationId = organizationId;
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getFirstLabel() {
        // This is the first line the chooser shows for this driver.
        return fullName;
    }

    @Override
    public String getSecondLabel() {
        // This is null for a driver built from a vehicle's columns, so the chooser must allow an
        // empty second line.
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null, so a driver without a phone number comes back with null.
        dest.writeValue(id);
        dest.writeValue(organizationId);
        dest.writeValue(fullName);
        dest.writeValue(phoneNumber);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The framework looks up this public static field by the name CREATOR to rebuild drivers.
     * Renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel in) {
            return new Driver(in);
        }

        @Override
        public Driver[] newArray(int size) {
            // The array comes back with every slot null, and the framework fills each one as it
            // reads.
            return new Driver[size];
        }
    };
}
