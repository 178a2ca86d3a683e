/*
 * Wraps an OData-style JSON response: Gson fills the context string from @odata.context and a list
 * of InwardRequestCloseDetail entries from the value array. The object can also go into a Parcel,
 * which holds the context first and then the list. Each element of the list writes and reads
 * itself through its own Parcelable methods.
 */
package com.velrono.adcwarehousefinal.model.inwardrequestclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InwardRequestCloseResult implements Parcelable {
    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    @SerializedName("value")
    @Expose
    private List<InwardRequestCloseDetail> inwardRequestCloseDetail = null;
    public final static Parcelable.Creator<InwardRequestCloseResult> CREATOR = new Parcelable.Creator<InwardRequestCloseResult>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InwardRequestCloseResult createFromParcel(Parcel in) {
            return new InwardRequestCloseResult(in);
        }

        public InwardRequestCloseResult[] newArray(int size) {
            return (new InwardRequestCloseResult[size]);
        }

    }
            ;

    /**
     * Creates a new list before readList fills it, so an object rebuilt from a Parcel always has a
     * non-null list. The InwardRequestCloseDetail class loader lets Parcel find that element
     * type's CREATOR.
     */
    protected InwardRequestCloseResult(Parcel in) {
        this.odataContext = ((String) in.readValue((String.class.getClassLoader())));
        this.inwardRequestCloseDetail = new ArrayList<InwardRequestCloseDetail>();
        in.readList(this.inwardRequestCloseDetail, (InwardRequestCloseDetail.class.getClassLoader()));
    }

    public InwardRequestCloseResult() {
    }

    /**
     * @return The odataContext
     */
    public String getOdataContext() {
        return odataContext;
    }

    /**
     * @param odataContext The @odata.context
     */
    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    /**
     * @return The inwardRequestCloseDetail
     */
    public List<InwardRequestCloseDetail> getInwardRequestCloseDetail() {
        return inwardRequestCloseDetail;
    }

    /**
     * @param inwardRequestCloseDetail The inwardRequestCloseDetail
     */
    public void setInwardRequestCloseDetail(List<InwardRequestCloseDetail> inwardRequestCloseDetail) {
        this.inwardRequestCloseDetail = inwardRequestCloseDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        // writeList writes the size and then each element through writeValue, which calls that
        // detail's own writeToParcel. A null list is written as a negative size, and it reads back
        // as an empty list.
        dest.writeList(inwardRequestCloseDetail);
    }

}
