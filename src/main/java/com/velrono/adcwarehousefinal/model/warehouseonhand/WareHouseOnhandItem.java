/*
 * Holds one stock item's on-hand totals, which Gson fills from JSON keys such as "ItemCode" and
 * "SumQuantity1", along with its per-lot WarehouseOnhandItemDetail entries under "ItemDetail".
 * Parcelable lets the whole item, details included, pass between Android components. writeToParcel
 * and the Parcel constructor walk the same eight fields in the same order, and Android rebuilds
 * the object through CREATOR. Any field that is added must take the same slot on both sides, or
 * later values shift onto the wrong fields.
 */
package com.velrono.adcwarehousefinal.model.warehouseonhand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WareHouseOnhandItem implements Parcelable {

    @SerializedName("ItemID")
    @Expose
    private String itemID;
    @SerializedName("ItemCode")
    @Expose
    private String itemCode;
    @SerializedName("ItemName")
    @Expose
    private String itemName;
    @SerializedName("Unit1")
    @Expose
    private String unit1;
    /**
     * A boxed Float rather than a float, so a missing JSON value stays null; writeValue and
     * readValue tag each value with its type, which also carries that null through a parcel.
     */
    @SerializedName("SumQuantity1")
    @Expose
    private Float sumQuantity1;
    @SerializedName("Unit2")
    @Expose
    private String unit2;
    @SerializedName("SumQuantity2")
    @Expose
    private Float sumQuantity2;

    @SerializedName("ItemDetail")
    @Expose
    private List<WarehouseOnhandItemDetail> warehouseOnhandItemDetails;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would assign values
     * to the wrong fields or fail a cast.
     */
    protected WareHouseOnhandItem(Parcel in) {
        itemID = (String) in.readValue(String.class.getClassLoader());
        itemCode = (String) in.readValue(String.class.getClassLoader());
        itemName = (String) in.readValue(String.class.getClassLoader());
        unit1 = (String) in.readValue(String.class.getClassLoader());
        sumQuantity1 = (Float) in.readValue(Float.class.getClassLoader());
        unit2 = (String) in.readValue(String.class.getClassLoader());
        sumQuantity2 = (Float) in.readValue(Float.class.getClassLoader());
        // readList fills an existing list, so one must be present
        warehouseOnhandItemDetails = new ArrayList<>();
        // Each detail is rebuilt through its own CREATOR, found with the given class loader; a
        // null list written by writeToParcel comes back as an empty list, not null.
        in.readList(warehouseOnhandItemDetails, WarehouseOnhandItemDetail.class.getClassLoader());
    }

    public static final Creator<WareHouseOnhandItem> CREATOR = new Creator<WareHouseOnhandItem>() {
        @Override
        public WareHouseOnhandItem createFromParcel(Parcel in) {
            return new WareHouseOnhandItem(in);
        }

        @Override
        public WareHouseOnhandItem[] newArray(int size) {
            return new WareHouseOnhandItem[size];
        }
    };

    /**
     * A no-argument constructor for building by hand or by Gson; every field starts null,
     * including the detail list.
     */
    public WareHouseOnhandItem() {

    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUnit1() {
        return unit1;
    }

    public void setUnit1(String unit1) {
        this.unit1 = unit1;
    }

    public Float getSumQuantity1() {
        return sumQuantity1;
    }

    public void setSumQuantity1(Float sumQuantity1) {
        this.sumQuantity1 = sumQuantity1;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public Float getSumQuantity2() {
        return sumQuantity2;
    }

    public void setSumQuantity2(Float sumQuantity2) {
        this.sumQuantity2 = sumQuantity2;
    }

    public List<WarehouseOnhandItemDetail> getWarehouseOnhandItemDetails() {
        return warehouseOnhandItemDetails;
    }

    public void setWarehouseOnhandItemDetails(List<WarehouseOnhandItemDetail> warehouseOnhandItemDetails) {
        this.warehouseOnhandItemDetails = warehouseOnhandItemDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(itemID);
        dest.writeValue(itemCode);
        dest.writeValue(itemName);
        dest.writeValue(unit1);
        dest.writeValue(sumQuantity1);
        dest.writeValue(unit2);
        dest.writeValue(sumQuantity2);
        // Writes the list length, then each detail as a tagged Parcelable value, which the Parcel
        // constructor reads back with readList.
        dest.writeList(warehouseOnhandItemDetails);
    }
}
