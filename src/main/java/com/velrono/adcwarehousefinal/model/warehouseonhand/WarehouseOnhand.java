/*
 * Maps one entry of a stock-on-hand response: an error code, a message, the stock's name and the
 * item list, kept as a raw String under "ItemList". It is Parcelable so it can travel in Intents
 * or Bundles. The Parcel constructor and writeToParcel share one field order (message, itemList,
 * errorCode, stockName), which differs from the declaration order, and the two must stay in step.
 */
package com.velrono.adcwarehousefinal.model.warehouseonhand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarehouseOnhand implements Parcelable {

    /**
     * A boxed Integer, so an absent errorCode reads as null rather than 0.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("StockName")
    @Expose
    private String stockName;
    @SerializedName("ItemList")
    @Expose
    private String itemList;


    /**
     * The order here follows writeToParcel, not the field declarations above.
     */
    protected WarehouseOnhand(Parcel in) {
        message = (String) in.readValue(String.class.getClassLoader());
        itemList = (String) in.readValue(String.class.getClassLoader());
        errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
        stockName = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public WarehouseOnhand createFromParcel(Parcel in) {
            return new WarehouseOnhand(in);
        }

        @Override
        public WarehouseOnhand[] newArray(int size) {
            return new WarehouseOnhand[size];
        }
    };
    public WarehouseOnhand() {

    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getItemList() {
        return itemList;
    }

    public void setItemList(String itemList) {
        this.itemList = itemList;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(message);
        dest.writeValue(itemList);
        // writeValue tags the Integer, so a null errorCode survives the round trip.
        dest.writeValue(errorCode);
        dest.writeValue(stockName);
    }
}
