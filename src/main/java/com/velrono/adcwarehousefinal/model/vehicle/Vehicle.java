package com.velrono.adcwarehousefinal.model.vehicle;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabel;

/**
 * One vehicle of an organization with its default driver, if it has one, read from JSON by Gson
 * and handed to the chooser dialog as a Parcelable two-label item: the vehicle number first, the
 * default driver's name second.
 */
public class Vehicle implements ISelectTwoLabel {

    /**
     * This is the vehicle's own id, separate from driverId.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("VehicleNumber")
    @Expose
    private String vehicleNumber;
    /**
     * Id of the default driver; null when the vehicle has none.
     */
    @SerializedName("DriverId")
    @Expose
    private String driverId;
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;
    /**
     * Full name of the default driver.
     */
    @SerializedName("FullName")
    @Expose
    private String fullName;

    /**
     * Reads the fields in the same order writeToParcel writes them: id, vehicleNumber, driverId,
     * organizationId, fullName.
     */
    protected Vehicle(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        vehicleNumber = (String) in.readValue(String.class.getClassLoader());
        driverId = (String) in.readValue(String.class.getClassLoader());
        organizationId = (String) in.readValue(String.class.getClassLoader());
        fullName = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Vehicle() {
    }

    public String getId() {
        return id;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    /**
     * The driver id, organization id and full name are the inputs for Driver(id, organizationId,
     * fullName). Check that driverId is not null first, or the driver gets a null id.
     */
    public String getDriverId() {
        return driverId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getFirstLabel() {
        // This is the first line the chooser shows for this vehicle.
        return vehicleNumber;
    }

    @Override
    public String getSecondLabel() {
        // This is null for a vehicle without a default driver, so the chooser must allow an empty
        // second line.
        return fullName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null, so a vehicle without a default driver still has a null driverId
        // after the round trip.
        dest.writeValue(id);
        dest.writeValue(vehicleNumber);
        dest.writeValue(driverId);
        dest.writeValue(organizationId);
        dest.writeValue(fullName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The framework finds this public static field by the name CREATOR to rebuild vehicles.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            // The array comes back with every slot null, and the framework fills each one as it
            // reads.
            return new Vehicle[size];
        }
    };
}
