/*
 * Holds the header of one outward request together with its item lines, as Gson reads them from an
 * OData-style JSON object. The object's "OutwardRequestDetail" array becomes a list of
 * OutwardRequestDetail. Besides the ids, numbers and names of the voucher, stock, status and
 * transaction type, it carries several Integer values, such as AllowEdit, AllowDelete and
 * AllowTransition, which are kept as received. writeToParcel writes all 25 fields in declaration
 * order, and the parcel constructor reads them back in the same order. The item list goes through
 * each OutwardRequestDetail's own parcel code.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutwardRequestDetailModel implements Parcelable {

    /**
     * createFromParcel delegates to the protected parcel constructor, and newArray supplies the
     * typed array Android needs when a Parcel holds an array of this type.
     */
    public static final Creator<OutwardRequestDetailModel> CREATOR = new Creator<OutwardRequestDetailModel>() {
        @Override
        public OutwardRequestDetailModel createFromParcel(Parcel source) {
            return new OutwardRequestDetailModel(source);
        }

        @Override
        public OutwardRequestDetailModel[] newArray(int size) {
            return new OutwardRequestDetailModel[size];
        }
    };
    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    /**
     * Starts as an empty list for two reasons: the parcel constructor appends into it with
     * readList, which needs a non-null list, and when Gson uses the no-argument constructor, a
     * response without this key still yields an empty list.
     */
    @SerializedName("OutwardRequestDetail")
    @Expose
    private List<OutwardRequestDetail> outwardRequestDetail = new ArrayList<>();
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
    /**
     * AllowEdit, AllowTransition, AllowDelete, KeptFlag, OutwardTime and TransportInfoRequire are
     * boxed Integers, so a missing or null key stays null. A caller that unboxes one of them to
     * int gets a NullPointerException on null.
     */
    @SerializedName("AllowEdit")
    @Expose
    private Integer allowEdit;
    /**
     * Kept as the string received; no date parsing happens in this class.
     */
    @SerializedName("InvDate")
    @Expose
    private String invDate;
    @SerializedName("StockID")
    @Expose
    private String stockID;
    @SerializedName("AllowTransition")
    @Expose
    private Integer allowTransition;
    @SerializedName("InvSeries")
    @Expose
    private String invSeries;
    @SerializedName("TransactionTypeName")
    @Expose
    private String transactionTypeName;
    @SerializedName("AllowDelete")
    @Expose
    private Integer allowDelete;
    @SerializedName("KeptFlag")
    @Expose
    private Integer keptFlag;
    @SerializedName("OutwardTime")
    @Expose
    private Integer outwardTime;
    @SerializedName("StatusName")
    @Expose
    private String statusName;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("AccountObjectName")
    @Expose
    private String accountObjectName;
    @SerializedName("StatusId")
    @Expose
    private String statusId;
    @SerializedName("StockName")
    @Expose
    private String stockName;
    @SerializedName("InvNo")
    @Expose
    private String invNo;
    @SerializedName("TransactionTypeId")
    @Expose
    private String transactionTypeId;
    @SerializedName("InvSearchString")
    @Expose
    private String invSearchString;
    @SerializedName("TransportInfoRequire")
    @Expose
    private Integer transportInfoRequire;
    /**
     * Stored as the string received; nothing here checks its format.
     */
    @SerializedName("StatusColor")
    @Expose
    private String statusColor;

    public OutwardRequestDetailModel() {
    }

    public String getOdataContext() {
        return odataContext;
    }

    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    /**
     * Returns the stored list itself, so a caller's changes, such as setting actualExport on a
     * line, are seen by this model and written by the next writeToParcel.
     */
    public List<OutwardRequestDetail> getOutwardRequestDetail() {
        return outwardRequestDetail;
    }

    /**
     * Replaces the reference as given; after setting null, the getter returns null, and after a
     * parcel round trip the list comes back empty.
     */
    public void setOutwardRequestDetail(List<OutwardRequestDetail> outwardRequestDetail) {
        this.outwardRequestDetail = outwardRequestDetail;
    }

    /**
     * Each readValue reads back the type tag that writeValue wrote, so nulls survive, and a
     * String/Integer mismatch fails with a ClassCastException at the cast. The positional order
     * must still match writeToParcel, because two adjacent String fields swapped in only one
     * method would silently exchange their values.
     */
    protected OutwardRequestDetailModel(Parcel in) {
        odataContext = (String) in.readValue(String.class.getClassLoader());
        // readList appends to the initialised list and rebuilds each element through
        // OutwardRequestDetail's CREATOR, found through that class loader; a list written as null
        // is read back empty.
        in.readList(outwardRequestDetail, OutwardRequestDetail.class.getClassLoader());
        organizationId = (String) in.readValue(String.class.getClassLoader());
        statusCode = (String) in.readValue(String.class.getClassLoader());
        voucherRefNo = (String) in.readValue(String.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        allowEdit = (Integer) in.readValue(Integer.class.getClassLoader());
        invDate = (String) in.readValue(String.class.getClassLoader());
        stockID = (String) in.readValue(String.class.getClassLoader());
        allowTransition = (Integer) in.readValue(Integer.class.getClassLoader());
        invSeries = (String) in.readValue(String.class.getClassLoader());
        transactionTypeName = (String) in.readValue(String.class.getClassLoader());
        allowDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        keptFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        outwardTime = (Integer) in.readValue(Integer.class.getClassLoader());
        statusName = (String) in.readValue(String.class.getClassLoader());
        company = (String) in.readValue(String.class.getClassLoader());
        accountObjectName = (String) in.readValue(String.class.getClassLoader());
        statusId = (String) in.readValue(String.class.getClassLoader());
        stockName = (String) in.readValue(String.class.getClassLoader());
        invNo = (String) in.readValue(String.class.getClassLoader());
        transactionTypeId = (String) in.readValue(String.class.getClassLoader());
        invSearchString = (String) in.readValue(String.class.getClassLoader());
        transportInfoRequire = (Integer) in.readValue(Integer.class.getClassLoader());
        statusColor = (String) in.readValue(String.class.getClassLoader());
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

    public String getVoucherRefNo() {
        return voucherRefNo;
    }

    public void setVoucherRefNo(String voucherRefNo) {
        this.voucherRefNo = voucherRefNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(Integer allowEdit) {
        this.allowEdit = allowEdit;
    }

    public String getInvDate() {
        return invDate;
    }

    public void setInvDate(String invDate) {
        this.invDate = invDate;
    }

    public String getStockID() {
        return stockID;
    }

    public void setStockID(String stockID) {
        this.stockID = stockID;
    }

    public Integer getAllowTransition() {
        return allowTransition;
    }

    public void setAllowTransition(Integer allowTransition) {
        this.allowTransition = allowTransition;
    }

    public String getInvSeries() {
        return invSeries;
    }

    public void setInvSeries(String invSeries) {
        this.invSeries = invSeries;
    }

    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
    }

    public Integer getAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(Integer allowDelete) {
        this.allowDelete = allowDelete;
    }

    public Integer getKeptFlag() {
        return keptFlag;
    }

    public void setKeptFlag(Integer keptFlag) {
        this.keptFlag = keptFlag;
    }

    public Integer getOutwardTime() {
        return outwardTime;
    }

    public void setOutwardTime(Integer outwardTime) {
        this.outwardTime = outwardTime;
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

    public String getAccountObjectName() {
        return accountObjectName;
    }

    public void setAccountObjectName(String accountObjectName) {
        this.accountObjectName = accountObjectName;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getInvNo() {
        return invNo;
    }

    public void setInvNo(String invNo) {
        this.invNo = invNo;
    }

    public String getTransactionTypeId() {
        return transactionTypeId;
    }

    public void setTransactionTypeId(String transactionTypeId) {
        this.transactionTypeId = transactionTypeId;
    }

    public String getInvSearchString() {
        return invSearchString;
    }

    public void setInvSearchString(String invSearchString) {
        this.invSearchString = invSearchString;
    }

    public Integer getTransportInfoRequire() {
        return transportInfoRequire;
    }

    public void setTransportInfoRequire(Integer transportInfoRequire) {
        this.transportInfoRequire = transportInfoRequire;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what this bitmask would report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes odataContext, then the item list, then the header fields from organizationId to
     * statusColor, which is the order the parcel constructor reads them. A new field must go in at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        // writeList writes each OutwardRequestDetail through its own writeToParcel, so the
        // actualExport values set on the lines travel with this model.
        dest.writeList(outwardRequestDetail);
        dest.writeValue(organizationId);
        dest.writeValue(statusCode);
        dest.writeValue(voucherRefNo);
        dest.writeValue(id);
        dest.writeValue(allowEdit);
        dest.writeValue(invDate);
        dest.writeValue(stockID);
        dest.writeValue(allowTransition);
        dest.writeValue(invSeries);
        dest.writeValue(transactionTypeName);
        dest.writeValue(allowDelete);
        dest.writeValue(keptFlag);
        dest.writeValue(outwardTime);
        dest.writeValue(statusName);
        dest.writeValue(company);
        dest.writeValue(accountObjectName);
        dest.writeValue(statusId);
        dest.writeValue(stockName);
        dest.writeValue(invNo);
        dest.writeValue(transactionTypeId);
        dest.writeValue(invSearchString);
        dest.writeValue(transportInfoRequire);
        dest.writeValue(statusColor);
    }
}
