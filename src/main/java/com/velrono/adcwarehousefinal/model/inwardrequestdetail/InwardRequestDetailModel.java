/*
 * Holds the header of an inward request and its InwardRequestDetail lines. Gson fills them from
 * JSON keys such as Id, InvNo, StatusName and the InwardRequestDetail array, together with the
 * OData context string. Values such as AllowEdit, AllowDelete, AllowTransition, InwardTime and
 * TransportInfoRequire are primitive ints, while every other scalar is a String. The object writes
 * itself to a Parcel by storing each field with writeValue and the detail list with writeList, and
 * the Parcel constructor reads them back in the same order. Each detail line writes and reads
 * itself with its own flag-byte format, so changes to either class's field order need matching
 * changes on both sides.
 */
package com.velrono.adcwarehousefinal.model.inwardrequestdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InwardRequestDetailModel implements Parcelable {

    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    /**
     * Starts as an empty list, so getInwardRequestDetail returns a list even when the JSON has no
     * InwardRequestDetail key. Gson calls the no-argument constructor here, so this initialiser
     * runs. The Parcel constructor appends into this same list.
     */
    @SerializedName("InwardRequestDetail")
    @Expose
    private List<InwardRequestDetail> inwardRequestDetail = new ArrayList<InwardRequestDetail>();
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("VoucherRefNo")
    @Expose
    private String voucherRefNo;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("InvDate")
    @Expose
    private String invDate;
    @SerializedName("OutStockName")
    @Expose
    private String outStockName;
    /**
     * AllowTransition, AllowEdit, AllowDelete, InwardTime and TransportInfoRequire are primitive
     * ints, so an absent key leaves 0 and these values are never null.
     */
    @SerializedName("AllowTransition")
    @Expose
    private int allowTransition;
    @SerializedName("AllowEdit")
    @Expose
    private int allowEdit;
    @SerializedName("TransactionTypeName")
    @Expose
    private String transactionTypeName;
    @SerializedName("AllowDelete")
    @Expose
    private int allowDelete;
    @SerializedName("InwardTime")
    @Expose
    private int inwardTime;
    @SerializedName("StatusName")
    @Expose
    private String statusName;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("InvSeries")
    @Expose
    private String invSeries;
    @SerializedName("StatusId")
    @Expose
    private String statusId;
    @SerializedName("InvNo")
    @Expose
    private String invNo;
    @SerializedName("TransactionTypeId")
    @Expose
    private String transactionTypeId;
    @SerializedName("InStockID")
    @Expose
    private String inStockID;
    @SerializedName("InvSearchString")
    @Expose
    private String invSearchString;
    @SerializedName("TransportInfoRequire")
    @Expose
    private int transportInfoRequire;
    @SerializedName("InStockName")
    @Expose
    private String inStockName;
    @SerializedName("StatusColor")
    @Expose
    private String statusColor;
    /**
     * Android looks up this field by name to rebuild the model from a Parcel. It delegates to the
     * Parcel constructor, so that constructor and writeToParcel must stay in step.
     */
    public final static Parcelable.Creator<InwardRequestDetailModel> CREATOR = new Creator<InwardRequestDetailModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InwardRequestDetailModel createFromParcel(Parcel in) {
            return new InwardRequestDetailModel(in);
        }

        public InwardRequestDetailModel[] newArray(int size) {
            return (new InwardRequestDetailModel[size]);
        }

    }
            ;

    /**
     * Used by Gson and by code that builds the object by hand. Field initialisers still run, so
     * the detail list starts empty, the int fields start at 0 and the strings start null.
     */
    public InwardRequestDetailModel() {

    }

    /**
     * Reads each field in the exact order writeToParcel writes it. A read out of step would hand a
     * String to an int cast, or an Integer to a String cast, and would throw.
     */
    protected InwardRequestDetailModel(Parcel in) {
        this.odataContext = ((String) in.readValue((String.class.getClassLoader())));
        // readList appends to the list created by the field initialiser. Each element is rebuilt
        // through the CREATOR of the class named in the Parcel, found with this model's class
        // loader, which also loads InwardRequestDetail.
        in.readList(this.inwardRequestDetail, (InwardRequestDetailModel.class.getClassLoader()));
        this.organizationId = ((String) in.readValue((String.class.getClassLoader())));
        this.statusCode = ((String) in.readValue((String.class.getClassLoader())));
        this.voucherRefNo = ((String) in.readValue((String.class.getClassLoader())));
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.invDate = ((String) in.readValue((String.class.getClassLoader())));
        this.outStockName = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue stored allowTransition as an Integer, so readValue returns an Integer that
        // the cast unboxes. int.class.getClassLoader() is null, and Parcel needs no loader to read
        // an Integer.
        this.allowTransition = ((int) in.readValue((int.class.getClassLoader())));
        this.allowEdit = ((int) in.readValue((int.class.getClassLoader())));
        this.transactionTypeName = ((String) in.readValue((String.class.getClassLoader())));
        this.allowDelete = ((int) in.readValue((int.class.getClassLoader())));
        this.inwardTime = ((int) in.readValue((int.class.getClassLoader())));
        this.statusName = ((String) in.readValue((String.class.getClassLoader())));
        this.company = ((String) in.readValue((String.class.getClassLoader())));
        this.invSeries = ((String) in.readValue((String.class.getClassLoader())));
        this.statusId = ((String) in.readValue((String.class.getClassLoader())));
        this.invNo = ((String) in.readValue((String.class.getClassLoader())));
        this.transactionTypeId = ((String) in.readValue((String.class.getClassLoader())));
        this.inStockID = ((String) in.readValue((String.class.getClassLoader())));
        this.invSearchString = ((String) in.readValue((String.class.getClassLoader())));
        // transportInfoRequire sits between invSearchString and inStockName in both methods.
        // Moving it in one method only would make this int cast meet a String.
        this.transportInfoRequire = ((int) in.readValue((int.class.getClassLoader())));
        this.inStockName = ((String) in.readValue((String.class.getClassLoader())));
        this.statusColor = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * @return The odataContext
     */
    public String getOdataContext() {
        return odataContext;
    }

    /**
     * @param odataContext The @odata.context
     */
    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    /**
     * @return The inwardRequestDetail
     */
    public List<InwardRequestDetail> getInwardRequestDetail() {
        // Returns the list itself, not a copy, so any change a caller makes to it changes what
        // writeToParcel later writes.
        return inwardRequestDetail;
    }

    /**
     * @param inwardRequestDetail The InwardRequestDetail
     */
    public void setInwardRequestDetail(List<InwardRequestDetail> inwardRequestDetail) {
        // Replaces the list outright. If null is passed, writeList records a negative size, and
        // the Parcel constructor reads that back as an empty list.
        this.inwardRequestDetail = inwardRequestDetail;
    }

    /**
     * @return The organizationId
     */
    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * @param organizationId The OrganizationId
     */
    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * @return The statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * @param statusCode The StatusCode
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @return The voucherRefNo
     */
    public String getVoucherRefNo() {
        return voucherRefNo;
    }

    /**
     * @param voucherRefNo The VoucherRefNo
     */
    public void setVoucherRefNo(String voucherRefNo) {
        this.voucherRefNo = voucherRefNo;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The Id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The invDate
     */
    public String getInvDate() {
        return invDate;
    }

    /**
     * @param invDate The InvDate
     */
    public void setInvDate(String invDate) {
        this.invDate = invDate;
    }

    /**
     * @return The outStockName
     */
    public String getOutStockName() {
        return outStockName;
    }

    /**
     * @param outStockName The OutStockName
     */
    public void setOutStockName(String outStockName) {
        this.outStockName = outStockName;
    }

    /**
     * @return The allowTransition
     */
    public int getAllowTransition() {
        // Returns 0 when the JSON had no AllowTransition key, because the field is a primitive
        // int.
        return allowTransition;
    }

    /**
     * @param allowTransition The AllowTransition
     */
    public void setAllowTransition(int allowTransition) {
        this.allowTransition = allowTransition;
    }

    /**
     * @return The allowEdit
     */
    public int getAllowEdit() {
        return allowEdit;
    }

    /**
     * @param allowEdit The AllowEdit
     */
    public void setAllowEdit(int allowEdit) {
        this.allowEdit = allowEdit;
    }

    /**
     * @return The transactionTypeName
     */
    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    /**
     * @param transactionTypeName The TransactionTypeName
     */
    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
    }

    /**
     * @return The allowDelete
     */
    public int getAllowDelete() {
        return allowDelete;
    }

    /**
     * @param allowDelete The AllowDelete
     */
    public void setAllowDelete(int allowDelete) {
        this.allowDelete = allowDelete;
    }

    /**
     * @return The inwardTime
     */
    public int getInwardTime() {
        return inwardTime;
    }

    /**
     * @param inwardTime The InwardTime
     */
    public void setInwardTime(int inwardTime) {
        this.inwardTime = inwardTime;
    }

    /**
     * @return The statusName
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     * @param statusName The StatusName
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * @return The company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @param company The Company
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @return The invSeries
     */
    public String getInvSeries() {
        return invSeries;
    }

    /**
     * @param invSeries The InvSeries
     */
    public void setInvSeries(String invSeries) {
        this.invSeries = invSeries;
    }

    /**
     * @return The statusId
     */
    public String getStatusId() {
        return statusId;
    }

    /**
     * @param statusId The StatusId
     */
    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * @return The invNo
     */
    public String getInvNo() {
        return invNo;
    }

    /**
     * @param invNo The InvNo
     */
    public void setInvNo(String invNo) {
        this.invNo = invNo;
    }

    /**
     * @return The transactionTypeId
     */
    public String getTransactionTypeId() {
        return transactionTypeId;
    }

    /**
     * @param transactionTypeId The TransactionTypeId
     */
    public void setTransactionTypeId(String transactionTypeId) {
        this.transactionTypeId = transactionTypeId;
    }

    /**
     * @return The inStockID
     */
    public String getInStockID() {
        return inStockID;
    }

    /**
     * @param inStockID The InStockID
     */
    public void setInStockID(String inStockID) {
        this.inStockID = inStockID;
    }

    /**
     * @return The invSearchString
     */
    public String getInvSearchString() {
        return invSearchString;
    }

    /**
     * @param invSearchString The InvSearchString
     */
    public void setInvSearchString(String invSearchString) {
        this.invSearchString = invSearchString;
    }

    /**
     * @return The transportInfoRequire
     */
    public int getTransportInfoRequire() {
        return transportInfoRequire;
    }

    /**
     * @param transportInfoRequire The TransportInfoRequire
     */
    public void setTransportInfoRequire(int transportInfoRequire) {
        this.transportInfoRequire = transportInfoRequire;
    }

    /**
     * @return The inStockName
     */
    public String getInStockName() {
        return inStockName;
    }

    /**
     * @param inStockName The InStockName
     */
    public void setInStockName(String inStockName) {
        this.inStockName = inStockName;
    }

    /**
     * @return The statusColor
     */
    public String getStatusColor() {
        return statusColor;
    }

    /**
     * @param statusColor The StatusColor
     */
    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue boxes each int field into an Integer and tags every value with its type, so a
     * String written as null comes back as null. The order here must not change unless the Parcel
     * constructor changes with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        // writeList records the size and then writes each InwardRequestDetail through its own
        // writeToParcel, including the flag bytes that detail uses for null numbers.
        dest.writeList(inwardRequestDetail);
        dest.writeValue(organizationId);
        dest.writeValue(statusCode);
        dest.writeValue(voucherRefNo);
        dest.writeValue(id);
        dest.writeValue(invDate);
        dest.writeValue(outStockName);
        dest.writeValue(allowTransition);
        dest.writeValue(allowEdit);
        dest.writeValue(transactionTypeName);
        dest.writeValue(allowDelete);
        dest.writeValue(inwardTime);
        dest.writeValue(statusName);
        dest.writeValue(company);
        dest.writeValue(invSeries);
        dest.writeValue(statusId);
        dest.writeValue(invNo);
        dest.writeValue(transactionTypeId);
        dest.writeValue(inStockID);
        dest.writeValue(invSearchString);
        // The int fields are written as Integer values in the middle of the strings, and the
        // Parcel constructor reads them back with an int cast at this same position.
        dest.writeValue(transportInfoRequire);
        dest.writeValue(inStockName);
        dest.writeValue(statusColor);
    }

}
