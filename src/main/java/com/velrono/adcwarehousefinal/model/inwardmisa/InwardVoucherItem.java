package com.velrono.adcwarehousefinal.model.inwardmisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One inward voucher: its number in the accounting system, the posting date, the vehicle and
 * driver, and its lines.
 */
public class InwardVoucherItem {

    @SerializedName("RefNoFinance")
    @Expose
    private String refNoFinance;
    /**
     * The date stays as the raw string, and no format is checked here.
     */
    @SerializedName("PostedDate")
    @Expose
    private String postedDate;
    @SerializedName("Vehicle")
    @Expose
    private String vehicle;
    @SerializedName("Driver")
    @Expose
    private String driver;
    /**
     * This list is empty rather than null when the key is absent, but an explicit null replaces
     * it.
     */
    @SerializedName("InwardDetail")
    @Expose
    private List<InwardDetail> inwardDetail = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardVoucherItem() {
    }

    public String getRefNoFinance() {
        return refNoFinance;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getDriver() {
        return driver;
    }

    /**
     * Returns the list itself, so a caller's changes alter this voucher.
     */
    public List<InwardDetail> getInwardDetail() {
        return inwardDetail;
    }
}
