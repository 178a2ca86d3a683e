/*
 * Maps one outward record from JSON through Gson (driver, request id, posted date, vehicle and
 * reference numbers) together with its list of OutwardDetail rows, and carries the whole tree as a
 * Parcelable. writeToParcel writes the detail list first and then six strings, and the Parcel
 * constructor reads them in the same order. Each detail is written by its own writeToParcel and
 * rebuilt by OutwardDetail's CREATOR, so the parcel formats of the two classes nest.
 */
package com.velrono.adcwarehousefinal.model.outwardmisa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutwardMisa  implements Parcelable
{

   /**
    * Starts null and stays null if the JSON has no OutwardDetail key, so getOutwardDetail can
    * return null.
    */
   @SerializedName("OutwardDetail")
   @Expose
   private List<OutwardDetail> outwardDetail = null;
   @SerializedName("Driver")
   @Expose
   private String driver;
   @SerializedName("RequestId")
   @Expose
   private String requestId;
   @SerializedName("PostedDate")
   @Expose
   private String postedDate;
   @SerializedName("Vehicle")
   @Expose
   private String vehicle;
   @SerializedName("RefNoFinance")
   @Expose
   private String refNoFinance;
   @SerializedName("RefID")
   @Expose
   private String refID;

    /**
     * A fresh list is needed because readList fills an existing list. Passing OutwardDetail's
     * class loader lets the parcel find that class's CREATOR for each element. A null list written
     * by writeList comes back here as an empty list, not as null.
     */
    protected OutwardMisa(Parcel in) {
        outwardDetail = new ArrayList<>();
        in.readList(outwardDetail, OutwardDetail.class.getClassLoader());
        driver = (String) in.readValue(String.class.getClassLoader());
        requestId = (String) in.readValue(String.class.getClassLoader());
        postedDate = (String) in.readValue(String.class.getClassLoader());
        vehicle = (String) in.readValue(String.class.getClassLoader());
        refNoFinance = (String) in.readValue(String.class.getClassLoader());
        refID = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Lets Gson and callers build an empty record in which every field is null.
     */
    public OutwardMisa() {
    }

    /**
     * 
     * @return
     *     The outwardDetail
     */
    public List<OutwardDetail> getOutwardDetail() {
        return outwardDetail;
    }

    /**
     * 
     * @param outwardDetail
     *     The OutwardDetail
     */
    public void setOutwardDetail(List<OutwardDetail> outwardDetail) {
        this.outwardDetail = outwardDetail;
    }

    /**
     * 
     * @return
     *     The driver
     */
    public String getDriver() {
        return driver;
    }

    /**
     * 
     * @param driver
     *     The Driver
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * 
     * @return
     *     The requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 
     * @param requestId
     *     The RequestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 
     * @return
     *     The postedDate
     */
    public String getPostedDate() {
        return postedDate;
    }

    /**
     * 
     * @param postedDate
     *     The PostedDate
     */
    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    /**
     * 
     * @return
     *     The vehicle
     */
    public String getVehicle() {
        return vehicle;
    }

    /**
     * 
     * @param vehicle
     *     The Vehicle
     */
    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * 
     * @return
     *     The refNoFinance
     */
    public String getRefNoFinance() {
        return refNoFinance;
    }

    /**
     * 
     * @param refNoFinance
     *     The RefNoFinance
     */
    public void setRefNoFinance(String refNoFinance) {
        this.refNoFinance = refNoFinance;
    }

    /**
     * 
     * @return
     *     The refID
     */
    public String getRefID() {
        return refID;
    }

    /**
     * 
     * @param refID
     *     The RefID
     */
    public void setRefID(String refID) {
        this.refID = refID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first to match the first read in the Parcel constructor; keep the same
        // order in both places when adding fields.
        dest.writeList(outwardDetail);
        dest.writeValue(driver);
        dest.writeValue(requestId);
        dest.writeValue(postedDate);
        dest.writeValue(vehicle);
        dest.writeValue(refNoFinance);
        dest.writeValue(refID);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Used by Android, and by the readList in OutwardMisaResult, to rebuild each record from a
     * parcel.
     */
    public static final Parcelable.Creator<OutwardMisa> CREATOR = new Parcelable.Creator<OutwardMisa>() {
        @Override
        public OutwardMisa createFromParcel(Parcel in) {
            return new OutwardMisa(in);
        }

        @Override
        public OutwardMisa[] newArray(int size) {
            return new OutwardMisa[size];
        }
    };

}
