/*
 * Wraps an OData-style JSON response from Gson. The "@odata.context" and "@odata.count" keys land
 * in two fields, and the "value" array becomes a list of OutwardMisa records. As a Parcelable it
 * writes the context, the count and then the list, and reads them back in that order; each record
 * parcels its own OutwardDetail rows in turn.
 */
package com.velrono.adcwarehousefinal.model.outwardmisa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutwardMisaResult implements Parcelable
{

   @SerializedName("@odata.context")
   @Expose
   private String odataContext;
   @SerializedName("@odata.count")
   @Expose
   private Integer odataCount;
   @SerializedName("value")
   @Expose
   private List<OutwardMisa> outwardMisa = null;

    /**
     * Reads in the order writeToParcel writes (context, count, list) and fills a new list, using
     * OutwardMisa's class loader to find its CREATOR.
     */
    protected OutwardMisaResult(Parcel in) {
        odataContext = (String) in.readValue(String.class.getClassLoader());
        odataCount = (Integer) in.readValue(Integer.class.getClassLoader());
        outwardMisa = new ArrayList<>();
        in.readList(outwardMisa, OutwardMisa.class.getClassLoader());
    }

    public OutwardMisaResult() {
    }

    /**
     * 
     * @return
     *     The odataContext
     */
    public String getOdataContext() {
        return odataContext;
    }

    /**
     * 
     * @param odataContext
     *     The @odata.context
     */
    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    /**
     * 
     * @return
     *     The odataCount
     */
    public Integer getOdataCount() {
        return odataCount;
    }

    /**
     * 
     * @param odataCount
     *     The @odata.count
     */
    public void setOdataCount(Integer odataCount) {
        this.odataCount = odataCount;
    }

    /**
     * 
     * @return
     *     The outwardMisa
     */
    public List<OutwardMisa> getOutwardMisa() {
        return outwardMisa;
    }

    /**
     * 
     * @param outwardMisa
     *     The value
     */
    public void setOutwardMisa(List<OutwardMisa> outwardMisa) {
        this.outwardMisa = outwardMisa;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        dest.writeValue(odataCount);
        // The list is written last here, whereas OutwardMisa writes its list first, so each
        // class's constructor must mirror its own write order.
        dest.writeList(outwardMisa);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OutwardMisaResult> CREATOR = new Parcelable.Creator<OutwardMisaResult>() {
        @Override
        public OutwardMisaResult createFromParcel(Parcel in) {
            return new OutwardMisaResult(in);
        }

        @Override
        public OutwardMisaResult[] newArray(int size) {
            return new OutwardMisaResult[size];
        }
    };

}
