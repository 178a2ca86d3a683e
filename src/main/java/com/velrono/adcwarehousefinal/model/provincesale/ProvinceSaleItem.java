package com.velrono.adcwarehousefinal.model.provincesale;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectOneLabel;

/**
 * An organization the user may switch to, read by Gson from the employee's "ProvinceSale" array
 * and handed to the chooser dialog as a Parcelable one-label item labelled with its name.
 */
public class ProvinceSaleItem implements ISelectOneLabel {

    /**
     * These three values are copied into EmployeeInformation through its three setters when the
     * user switches organization.
     */
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;
    @SerializedName("OrganizationName")
    @Expose
    private String organizationName;
    @SerializedName("OrganizationCode")
    @Expose
    private String organizationCode;

    /**
     * Reads the fields in the same order writeToParcel writes them: organizationId,
     * organizationName, organizationCode.
     */
    protected ProvinceSaleItem(Parcel in) {
        organizationId = (String) in.readValue(String.class.getClassLoader());
        organizationName = (String) in.readValue(String.class.getClassLoader());
        organizationCode = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public ProvinceSaleItem() {
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    @Override
    public String getLabel() {
        // Only the name is shown in the chooser, so two organizations with the same name look
        // alike there.
        return organizationName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(organizationId);
        dest.writeValue(organizationName);
        dest.writeValue(organizationCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The framework finds this public static field by the name CREATOR to rebuild items.
     */
    public static final Creator<ProvinceSaleItem> CREATOR = new Creator<ProvinceSaleItem>() {
        @Override
        public ProvinceSaleItem createFromParcel(Parcel in) {
            return new ProvinceSaleItem(in);
        }

        @Override
        public ProvinceSaleItem[] newArray(int size) {
            // The array comes back with every slot null, and the framework fills each one as it
            // reads.
            return new ProvinceSaleItem[size];
        }
    };
}
