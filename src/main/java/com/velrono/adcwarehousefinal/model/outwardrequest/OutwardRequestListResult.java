/*
 * Wraps the list response for outward requests: Gson puts the "@odata.context" key into
 * odataContext and the "value" array into a list of OutwardRequest. The object can also be
 * parcelled, writing the context and then the list, and read back in that order.
 */
package com.velrono.adcwarehousefinal.model.outwardrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutwardRequestListResult implements Parcelable {
    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    @SerializedName("value")
    @Expose
    private List<OutwardRequest> outwardRequest;

    protected OutwardRequestListResult(Parcel in) {
        odataContext = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null here
        outwardRequest = new ArrayList<>();
        // A list written as null by writeList comes back here as an empty list, since readList
        // adds nothing when the stored length is -1.
        in.readList(outwardRequest, OutwardRequest.class.getClassLoader());
    }

    /**
     * The list stays null after this constructor until Gson or setOutwardRequest sets it.
     */
    public OutwardRequestListResult() {
    }

    public String getOdataContext() {
        return odataContext;
    }

    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    public List<OutwardRequest> getOutwardRequest() {
        return outwardRequest;
    }

    public void setOutwardRequest(List<OutwardRequest> outwardRequest) {
        this.outwardRequest = outwardRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        dest.writeList(outwardRequest);
    }

    public static final Parcelable.Creator<OutwardRequestListResult> CREATOR = new Parcelable.Creator<OutwardRequestListResult>() {
        @Override
        public OutwardRequestListResult createFromParcel(Parcel in) {
            return new OutwardRequestListResult(in);
        }

        @Override
        public OutwardRequestListResult[] newArray(int size) {
            return new OutwardRequestListResult[size];
        }
    };
}
