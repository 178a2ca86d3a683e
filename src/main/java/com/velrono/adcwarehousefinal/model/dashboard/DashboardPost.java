/*
 * Holds the employee and organization identifiers sent as a JSON body. Gson maps each field to its
 * capitalised key, and the Parcel methods let the object pass between Android components.
 */
package com.velrono.adcwarehousefinal.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardPost implements Parcelable {

    @SerializedName("EmployeeId")
    @Expose
    private String employeeId;
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;
    public final static Parcelable.Creator<DashboardPost> CREATOR = new Creator<DashboardPost>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DashboardPost createFromParcel(Parcel in) {
            return new DashboardPost(in);
        }

        public DashboardPost[] newArray(int size) {
            return (new DashboardPost[size]);
        }

    }
            ;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping either pair would
     * put the employee id into organizationId. readValue gives back a null that writeValue stored.
     */
    protected DashboardPost(Parcel in) {
        this.employeeId = ((String) in.readValue((String.class.getClassLoader())));
        this.organizationId = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public DashboardPost() {
    }


    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }


    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * writeValue tags each value with its type, so a null id survives the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(employeeId);
        dest.writeValue(organizationId);
    }

    public int describeContents() {
        return 0;
    }

}
