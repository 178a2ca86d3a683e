/*
 * Wraps a JSON response whose "value" array Gson turns into a list of DashboardReport objects,
 * alongside the "@odata.context" string. The list is parcelled as a whole, and each element goes
 * through its own Parcelable code.
 */
package com.velrono.adcwarehousefinal.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardReportResult implements Parcelable {

    @SerializedName("@odata.context")
    @Expose
    private String odataContext;
    @SerializedName("value")
    @Expose
    private List<DashboardReport> dashboardReport = null;
    public final static Parcelable.Creator<DashboardReportResult> CREATOR = new Creator<DashboardReportResult>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DashboardReportResult createFromParcel(Parcel in) {
            return new DashboardReportResult(in);
        }

        public DashboardReportResult[] newArray(int size) {
            return (new DashboardReportResult[size]);
        }

    }
            ;

    protected DashboardReportResult(Parcel in) {
        this.odataContext = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds into the given list, so it must exist first
        this.dashboardReport = new ArrayList<>();
        // DashboardReport's class loader lets readList rebuild each element through its CREATOR.
        in.readList(this.dashboardReport, (com.velrono.adcwarehousefinal.model.dashboard.DashboardReport.class.getClassLoader()));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public DashboardReportResult() {
    }


    public String getOdataContext() {
        return odataContext;
    }

    public void setOdataContext(String odataContext) {
        this.odataContext = odataContext;
    }

    public List<DashboardReport> getDashboardReport() {
        return dashboardReport;
    }

    public void setDashboardReport(List<DashboardReport> dashboardReport) {
        this.dashboardReport = dashboardReport;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(odataContext);
        // writeList writes the size, or -1 for a null list. A null list comes back as an empty
        // one, because the constructor creates the list before reading.
        dest.writeList(dashboardReport);
    }

    public int describeContents() {
        return 0;
    }

}
