/*
 * Wraps an OData-style response whose "value" array holds the close-request detail entries, next
 * to the "@odata.context" string. Gson fills both fields from JSON. writeToParcel writes the
 * context and then the list, and the parcel constructor reads them back in that order.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutwardRequestCloseResult implements Parcelable {

    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    /**
     * Starts as an empty list for two reasons: the parcel constructor appends into it with
     * readList, and when Gson builds the object through the no-argument constructor, a response
     * without "value" still gives an empty list.
     */
    @SerializedName("value")
    @Expose
    private List<OutwardRequestCloseDetail> outwardRequestCloseDetail = new ArrayList<>();

    public OutwardRequestCloseResult() {
    }

    public String getOdataContext() {
        return odataContext;
    }

    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    public List<OutwardRequestCloseDetail> getOutwardRequestCloseDetail() {
        return outwardRequestCloseDetail;
    }

    /**
     * Replaces the reference as given; after setting null, the getter returns null until the
     * object goes through a parcel, which brings the list back empty.
     */
    public void setOutwardRequestCloseDetail(List<OutwardRequestCloseDetail> outwardRequestCloseDetail) {
        this.outwardRequestCloseDetail = outwardRequestCloseDetail;
    }

    protected OutwardRequestCloseResult(Parcel in) {
        odataContext = (String) in.readValue(String.class.getClassLoader());
        // readList adds to the existing list rather than replacing it; a null list written by
        // writeList is read back as an empty list.
        in.readList(outwardRequestCloseDetail, OutwardRequestCloseDetail.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        dest.writeList(outwardRequestCloseDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutwardRequestCloseResult> CREATOR = new Creator<OutwardRequestCloseResult>() {
        @Override
        public OutwardRequestCloseResult createFromParcel(Parcel in) {
            return new OutwardRequestCloseResult(in);
        }

        @Override
        public OutwardRequestCloseResult[] newArray(int size) {
            return new OutwardRequestCloseResult[size];
        }
    };
}
