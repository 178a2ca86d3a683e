/*
 * Maps one detail row of an outward JSON record through Gson, where each @SerializedName gives the
 * JSON key for its field, and carries the row between Android components as a Parcelable.
 * writeToParcel writes the nine fields as values in a fixed order, and the Parcel constructor
 * reads them back in that same order. The two must stay in step: the parcel holds no field names,
 * so a swap would put values into the wrong fields or fail a cast. The numeric fields are boxed,
 * so a JSON key that is absent leaves them null, and writeValue carries that null through the
 * parcel.
 */
package com.velrono.adcwarehousefinal.model.outwardmisa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardDetail implements Parcelable
{

   @SerializedName("SeqNum")
   @Expose
   private Integer seqNum;
   @SerializedName("RefID")
   @Expose
   private String refID;
   /**
    * Float, so a JSON decimal quantity is held at single precision, and any caller that unboxes it
    * must allow for null.
    */
   @SerializedName("Quantity")
   @Expose
   private Float quantity;
   @SerializedName("LotNo")
   @Expose
   private String lotNo;
   @SerializedName("RefDetailID")
   @Expose
   private String refDetailID;
   @SerializedName("PrimaryUnit")
   @Expose
   private String primaryUnit;
   @SerializedName("SecondaryUnit")
   @Expose
   private String secondaryUnit;
   @SerializedName("Description")
   @Expose
   private String description;
   @SerializedName("Quantity2")
   @Expose
   private Float quantity2;

    /**
     * Used by CREATOR. Each readValue casts to the type written at the same position in
     * writeToParcel, so a new field must be added at the same position in both methods.
     */
    protected OutwardDetail(Parcel in) {
        seqNum = (Integer) in.readValue(Integer.class.getClassLoader());
        refID = (String) in.readValue(String.class.getClassLoader());
        quantity = (Float) in.readValue(Float.class.getClassLoader());
        lotNo = (String) in.readValue(String.class.getClassLoader());
        refDetailID = (String) in.readValue(String.class.getClassLoader());
        primaryUnit = (String) in.readValue(String.class.getClassLoader());
        secondaryUnit = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        quantity2 = (Float) in.readValue(Float.class.getClassLoader());
    }

    /**
     * Lets Gson and callers build an empty instance in which every field starts null.
     */
    public OutwardDetail() {
    }

    /**
     * 
     * @return
     *     The seqNum
     */
    public Integer getSeqNum() {
        return seqNum;
    }

    /**
     * 
     * @param seqNum
     *     The SeqNum
     */
    public void setSeqNum(Integer seqNum) {
        this.seqNum = seqNum;
    }

    /**
     * 
     * @return
     *     The refID
     */
    public String getRefID() {
        return refID;
    }

    /**
     * 
     * @param refID
     *     The RefID
     */
    public void setRefID(String refID) {
        this.refID = refID;
    }

    /**
     * 
     * @return
     *     The quantity
     */
    public Float getQuantity() {
        return quantity;
    }

    /**
     * 
     * @param quantity
     *     The Quantity
     */
    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    /**
     * 
     * @return
     *     The lotNo
     */
    public String getLotNo() {
        return lotNo;
    }

    /**
     * 
     * @param lotNo
     *     The LotNo
     */
    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    /**
     * 
     * @return
     *     The refDetailID
     */
    public String getRefDetailID() {
        return refDetailID;
    }

    /**
     * 
     * @param refDetailID
     *     The RefDetailID
     */
    public void setRefDetailID(String refDetailID) {
        this.refDetailID = refDetailID;
    }

    /**
     * 
     * @return
     *     The primaryUnit
     */
    public String getPrimaryUnit() {
        return primaryUnit;
    }

    /**
     * 
     * @param primaryUnit
     *     The PrimaryUnit
     */
    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    /**
     * 
     * @return
     *     The secondaryUnit
     */
    public String getSecondaryUnit() {
        return secondaryUnit;
    }

    /**
     * 
     * @param secondaryUnit
     *     The SecondaryUnit
     */
    public void setSecondaryUnit(String secondaryUnit) {
        this.secondaryUnit = secondaryUnit;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The quantity2
     */
    public Float getQuantity2() {
        return quantity2;
    }

    /**
     * 
     * @param quantity2
     *     The Quantity2
     */
    public void setQuantity2(Float quantity2) {
        this.quantity2 = quantity2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(seqNum);
        dest.writeValue(refID);
        dest.writeValue(quantity);
        dest.writeValue(lotNo);
        dest.writeValue(refDetailID);
        dest.writeValue(primaryUnit);
        dest.writeValue(secondaryUnit);
        dest.writeValue(description);
        dest.writeValue(quantity2);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a parcel, including each element of OutwardMisa's detail list.
     */
    public static final Parcelable.Creator<OutwardDetail> CREATOR = new Parcelable.Creator<OutwardDetail>() {
        @Override
        public OutwardDetail createFromParcel(Parcel in) {
            return new OutwardDetail(in);
        }

        @Override
        public OutwardDetail[] newArray(int size) {
            return new OutwardDetail[size];
        }
    };

}
