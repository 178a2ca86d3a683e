/*
 * The top-level wrapper for an OData-style response: the "@odata.context" string plus the "value"
 * array, with each element parsed as a WarehouseOnhand. Parcelable support writes the context and
 * then the list. The Parcel constructor reads them back in that order and rebuilds each element
 * through WarehouseOnhand's CREATOR.
 */
package com.velrono.adcwarehousefinal.model.warehouseonhand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WarehouseOnhandResult implements Parcelable {
    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    @SerializedName("value")
    @Expose
    private List<WarehouseOnhand> warehouseOnhand;

    protected WarehouseOnhandResult(Parcel in) {
        odataContext = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so one must be present
        warehouseOnhand = new ArrayList<>();
        // A null list written by writeList is read back here as an empty list, so callers may get
        // an empty list where the sender held null.
        in.readList(warehouseOnhand, WarehouseOnhand.class.getClassLoader());
    }

    public static final Creator<WarehouseOnhandResult> CREATOR = new Creator<WarehouseOnhandResult>() {
        @Override
        public WarehouseOnhandResult createFromParcel(Parcel in) {
            return new WarehouseOnhandResult(in);
        }

        @Override
        public WarehouseOnhandResult[] newArray(int size) {
            return new WarehouseOnhandResult[size];
        }
    };

    /**
     * Used by Gson, which then fills both fields from JSON; warehouseOnhand stays null if the
     * response has no "value" key.
     */
    public WarehouseOnhandResult() {

    }
    public String getOdataContext() {
        return odataContext;
    }

    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    public List<WarehouseOnhand> getWarehouseOnhand() {
        return warehouseOnhand;
    }

    public void setWarehouseOnhand(List<WarehouseOnhand> warehouseOnhand) {
        this.warehouseOnhand = warehouseOnhand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(odataContext);
        dest.writeList(warehouseOnhand);
    }
}
