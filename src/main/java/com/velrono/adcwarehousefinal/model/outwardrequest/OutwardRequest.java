/*
 * Carries one outward request row that Gson reads from JSON and that can travel between Android
 * components as a Parcelable. Gson fills the private fields from the JSON keys named in
 * @SerializedName, using the no-argument constructor. writeToParcel and the Parcel constructor
 * form a pair: one writes the fourteen values in a fixed order and the other reads them back in
 * that same order. CREATOR is the entry point Android calls to rebuild an instance.
 */
package com.velrono.adcwarehousefinal.model.outwardrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardRequest implements Parcelable {
    @SerializedName("InvNo")
    @Expose
    private String invNo;
    @SerializedName("InvSeries")
    @Expose
    private String invSeries;
    @SerializedName("InvDate")
    @Expose
    private String invDate;
    /**
     * This is a boxed Integer rather than int, so a missing or null SeqNum stays null instead of
     * becoming 0, and writeValue and readValue carry that null across the parcel.
     */
    @SerializedName("SeqNum")
    @Expose
    private Integer seqNum;
    @SerializedName("InvoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("OutwardId")
    @Expose
    private String outwardId;
    @SerializedName("ParentId")
    @Expose
    private String parentId;
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("ReceiptName")
    @Expose
    private String receiptName;
    @SerializedName("StatusName")
    @Expose
    private String statusName;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("StatusCategory")
    @Expose
    private String statusCategory;
    @SerializedName("SearchString")
    @Expose
    private String searchString;

    /**
     * Reads the values in exactly the order writeToParcel writes them. Swapping two String lines
     * on only one side would silently swap those fields. Moving seqNum would cast an Integer to
     * String and throw ClassCastException.
     */
    protected OutwardRequest(Parcel in) {
        organizationId = (String) in.readValue(String.class.getClassLoader());
        statusCode = (String) in.readValue(String.class.getClassLoader());
        parentId = (String) in.readValue(String.class.getClassLoader());
        invDate = (String) in.readValue(String.class.getClassLoader());
        statusCategory = (String) in.readValue(String.class.getClassLoader());
        receiptName = (String) in.readValue(String.class.getClassLoader());
        searchString = (String) in.readValue(String.class.getClassLoader());
        outwardId = (String) in.readValue(String.class.getClassLoader());
        invoiceNumber = (String) in.readValue(String.class.getClassLoader());
        statusName = (String) in.readValue(String.class.getClassLoader());
        company = (String) in.readValue(String.class.getClassLoader());
        invSeries = (String) in.readValue(String.class.getClassLoader());
        invNo = (String) in.readValue(String.class.getClassLoader());
        seqNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson uses this constructor, and so do callers building an instance by hand; every field
     * starts null.
     */
    public OutwardRequest() {
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getInvDate() {
        return invDate;
    }

    public void setInvDate(String invDate) {
        this.invDate = invDate;
    }

    public String getStatusCategory() {
        return statusCategory;
    }

    public void setStatusCategory(String statusCategory) {
        this.statusCategory = statusCategory;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getOutwardId() {
        return outwardId;
    }

    public void setOutwardId(String outwardId) {
        this.outwardId = outwardId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getInvSeries() {
        return invSeries;
    }

    public void setInvSeries(String invSeries) {
        this.invSeries = invSeries;
    }

    public String getInvNo() {
        return invNo;
    }

    public void setInvNo(String invNo) {
        this.invNo = invNo;
    }

    public Integer getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(Integer seqNum) {
        this.seqNum = seqNum;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue stores a type tag ahead of the value, so null fields and the Integer seqNum
     * come back with their own types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(organizationId);
        dest.writeValue(statusCode);
        dest.writeValue(parentId);
        dest.writeValue(invDate);
        dest.writeValue(statusCategory);
        dest.writeValue(receiptName);
        dest.writeValue(searchString);
        dest.writeValue(outwardId);
        dest.writeValue(invoiceNumber);
        dest.writeValue(statusName);
        dest.writeValue(company);
        dest.writeValue(invSeries);
        dest.writeValue(invNo);
        dest.writeValue(seqNum);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and spelled exactly so.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public OutwardRequest createFromParcel(Parcel in) {
            return new OutwardRequest(in);
        }

        @Override
        public OutwardRequest[] newArray(int size) {
            return new OutwardRequest[size];
        }
    };
}
