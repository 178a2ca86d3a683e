/*
 * Wraps the response to an outward request action: "@odata.context" goes to odataContext and the
 * "value" array to a list of OutwardRequestAction. It can be parcelled, writing the context and
 * then the list, which the Parcel constructor reads back in the same order.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutwardRequestActionResult implements Parcelable {
    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    @SerializedName("value")
    @Expose
    private List<OutwardRequestAction> outwardRequestAction = new ArrayList<>();

    public OutwardRequestActionResult() {
    }

    protected OutwardRequestActionResult(Parcel in) {
        odataContext = (String) in.readValue(String.class.getClassLoader());
        in.readList(outwardRequestAction, OutwardRequestAction.class.getClassLoader());
    }

    public String getOdataContext() {
        return odataContext;
    }

    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    public List<OutwardRequestAction> getOutwardRequestAction() {
        return outwardRequestAction;
    }

    /**
     * Accepts null, which replaces the initial empty list.
     */
    public void setOutwardRequestAction(List<OutwardRequestAction> outwardRequestAction) {
        this.outwardRequestAction = outwardRequestAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        dest.writeList(outwardRequestAction);
    }

    public static final Parcelable.Creator<OutwardRequestActionResult> CREATOR = new Parcelable.Creator<OutwardRequestActionResult>() {
        @Override
        public OutwardRequestActionResult createFromParcel(Parcel in) {
            return new OutwardRequestActionResult(in);
        }

        @Override
        public OutwardRequestActionResult[] newArray(int size) {
            return new OutwardRequestActionResult[size];
        }
    };
}
