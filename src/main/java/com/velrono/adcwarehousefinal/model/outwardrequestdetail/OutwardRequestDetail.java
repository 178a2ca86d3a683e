/*
 * Describes one item line of an outward request, which Gson maps from capitalised JSON keys: item
 * code and name, units, conversion value, requested and remaining quantities, promotion flag and
 * sequence number. actualExport is the only field without Gson annotations. Its JSON name is not
 * fixed by @SerializedName, and it is skipped when Gson requires @Expose, yet it still travels
 * through the Parcel with the rest. writeToParcel and the parcel constructor use typed calls over
 * one fixed order of 13 values, so the two lists must change together.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardRequestDetail implements Parcelable {

    /**
     * Quantities and flags are primitive ints, so a key missing from the JSON leaves 0, which
     * cannot be told apart from an explicit 0.
     */
    @SerializedName("QuantityRemain")
    @Expose
    private int quantityRemain;
    @SerializedName("OutwardId")
    @Expose
    private String outwardId;
    @SerializedName("InventoryItemCode")
    @Expose
    private String inventoryItemCode;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("QuantityRequest")
    @Expose
    private int quantityRequest;
    @SerializedName("PrimaryUnit")
    @Expose
    private String primaryUnit;
    @SerializedName("RefItemCode")
    @Expose
    private String refItemCode;
    @SerializedName("InventoryItemName")
    @Expose
    private String inventoryItemName;
    /**
     * Held as an int rather than a boolean; the getter returns the raw number as received.
     */
    @SerializedName("IsPromotion")
    @Expose
    private int isPromotion;
    @SerializedName("SeqNum")
    @Expose
    private int seqNum;
    @SerializedName("ConvertValue")
    @Expose
    private int convertValue;
    @SerializedName("SecondaryUnit")
    @Expose
    private String secondaryUnit;

    private long actualExport;

    /**
     * readInt, readString and readLong carry no type tag, so each call must match the call at the
     * same position in writeToParcel; a mismatch is not detected and shifts every later field.
     */
    protected OutwardRequestDetail(Parcel in) {
        quantityRemain = in.readInt();
        outwardId = in.readString();
        inventoryItemCode = in.readString();
        id = in.readString();
        quantityRequest = in.readInt();
        primaryUnit = in.readString();
        refItemCode = in.readString();
        inventoryItemName = in.readString();
        isPromotion = in.readInt();
        seqNum = in.readInt();
        convertValue = in.readInt();
        secondaryUnit = in.readString();
        // Read last because writeToParcel writes it last; a new field has to go in at the same
        // position in both methods.
        actualExport = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quantityRemain);
        dest.writeString(outwardId);
        dest.writeString(inventoryItemCode);
        dest.writeString(id);
        dest.writeInt(quantityRequest);
        dest.writeString(primaryUnit);
        dest.writeString(refItemCode);
        dest.writeString(inventoryItemName);
        dest.writeInt(isPromotion);
        dest.writeInt(seqNum);
        dest.writeInt(convertValue);
        dest.writeString(secondaryUnit);
        dest.writeLong(actualExport);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutwardRequestDetail> CREATOR = new Creator<OutwardRequestDetail>() {
        @Override
        public OutwardRequestDetail createFromParcel(Parcel in) {
            return new OutwardRequestDetail(in);
        }

        @Override
        public OutwardRequestDetail[] newArray(int size) {
            return new OutwardRequestDetail[size];
        }
    };

    public int getQuantityRemain() {
        return quantityRemain;
    }

    /**
     * Stores the value as given; nothing here recomputes it from quantityRequest or checks it
     * against that field.
     */
    public void setQuantityRemain(int quantityRemain) {
        this.quantityRemain = quantityRemain;
    }

    public String getOutwardId() {
        return outwardId;
    }

    public void setOutwardId(String outwardId) {
        this.outwardId = outwardId;
    }

    public String getInventoryItemCode() {
        return inventoryItemCode;
    }

    public void setInventoryItemCode(String inventoryItemCode) {
        this.inventoryItemCode = inventoryItemCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuantityRequest() {
        return quantityRequest;
    }

    public void setQuantityRequest(int quantityRequest) {
        this.quantityRequest = quantityRequest;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public String getRefItemCode() {
        return refItemCode;
    }

    public void setRefItemCode(String refItemCode) {
        this.refItemCode = refItemCode;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public int getConvertValue() {
        return convertValue;
    }

    public void setConvertValue(int convertValue) {
        this.convertValue = convertValue;
    }

    public String getSecondaryUnit() {
        return secondaryUnit;
    }

    public void setSecondaryUnit(String secondaryUnit) {
        this.secondaryUnit = secondaryUnit;
    }

    public long getActualExport() {
        return actualExport;
    }

    /**
     * Stores the value as given; nothing here compares it with quantityRequest or quantityRemain.
     */
    public void setActualExport(long actualExport) {
        this.actualExport = actualExport;
    }
}
