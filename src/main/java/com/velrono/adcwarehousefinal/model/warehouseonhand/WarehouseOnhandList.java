/*
 * Wraps a parsed JSON object whose "ItemList" key is a list of WareHouseOnhandItem entries; unlike
 * the other classes here, it is not Parcelable. The list starts empty, so a response without
 * "ItemList" yields an empty list unless the setter is given null.
 */
package com.velrono.adcwarehousefinal.model.warehouseonhand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WarehouseOnhandList {
    @SerializedName("ItemList")
    @Expose
    private List<WareHouseOnhandItem> wareHouseOnhandItemList = new ArrayList<>();

    public List<WareHouseOnhandItem> getWareHouseOnhandItemList() {
        return wareHouseOnhandItemList;
    }

    public void setWareHouseOnhandItemList(List<WareHouseOnhandItem> wareHouseOnhandItemList) {
        this.wareHouseOnhandItemList = wareHouseOnhandItemList;
    }
}
