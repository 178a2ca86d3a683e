package com.velrono.adcwarehousefinal.model.employee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velrono.adcwarehousefinal.model.provincesale.ProvinceSaleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in employee as the app login returns it: a status (error code and message), the
 * employee, the organization currently worked in and the organizations the user may switch to.
 * The app keeps one instance for the session and changes the organization in place when the
 * user switches.
 */
public class EmployeeInformation {

    /**
     * This is boxed, so it is null when the key is absent, and unboxing it without a check throws.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("EmployeeId")
    @Expose
    private String employeeId;
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;
    @SerializedName("OrganizationName")
    @Expose
    private String organizationName;
    /**
     * The code has a setter but never comes from the item list here; it changes only through
     * setOrganizationCode.
     */
    @SerializedName("OrganizationCode")
    @Expose
    private String organizationCode;
    /**
     * A JSON array of the organizations the user may switch to.
     */
    @SerializedName("ProvinceSale")
    @Expose
    private List<ProvinceSaleItem> provinceSale = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public EmployeeInformation() {
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * Set the id, name and code together from one ProvinceSaleItem. Setting only some of them
     * leaves the three describing different organizations.
     */
    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes alter this employee.
     */
    public List<ProvinceSaleItem> getProvinceSale() {
        return provinceSale;
    }
}
