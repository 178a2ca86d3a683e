/*
 * Holds one lot line of an item's on-hand stock: a lot number and two quantities, which Gson reads
 * from "LotNo", "Quantity1" and "Quantity2". WareHouseOnhandItem keeps a list of these and parcels
 * them with writeList, which relies on this class's CREATOR to rebuild each one.
 */
package com.velrono.adcwarehousefinal.model.warehouseonhand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarehouseOnhandItemDetail implements Parcelable {
    @SerializedName("LotNo")
    @Expose
    private String lotNo;
    /**
     * Boxed Float, so an absent quantity stays null instead of 0.0.
     */
    @SerializedName("Quantity1")
    @Expose
    private Float quantity1;
    @SerializedName("Quantity2")
    @Expose
    private Float quantity2;

    /**
     * Must read lotNo, quantity1 and quantity2 in the order writeToParcel writes them.
     */
    protected WarehouseOnhandItemDetail(Parcel in) {
        lotNo = (String) in.readValue(String.class.getClassLoader());
        quantity1 = (Float) in.readValue(Float.class.getClassLoader());
        quantity2 = (Float) in.readValue(Float.class.getClassLoader());
    }

    /**
     * Found by Parcel.readList in WareHouseOnhandItem when it rebuilds its detail list.
     */
    public static final Creator<WarehouseOnhandItemDetail> CREATOR = new Creator<WarehouseOnhandItemDetail>() {
        @Override
        public WarehouseOnhandItemDetail createFromParcel(Parcel in) {
            return new WarehouseOnhandItemDetail(in);
        }

        @Override
        public WarehouseOnhandItemDetail[] newArray(int size) {
            return new WarehouseOnhandItemDetail[size];
        }
    };
    public WarehouseOnhandItemDetail() {

    }
    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public Float getQuantity1() {
        return quantity1;
    }

    public void setQuantity1(Float quantity1) {
        this.quantity1 = quantity1;
    }

    public Float getQuantity2() {
        return quantity2;
    }

    public void setQuantity2(Float quantity2) {
        this.quantity2 = quantity2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(lotNo);
        dest.writeValue(quantity1);
        dest.writeValue(quantity2);

    }
}
