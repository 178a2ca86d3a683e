/*
 * Carries one dashboard summary parsed from JSON: a message, an error code and six integer
 * counters split into In and Out groups. Gson fills the fields by their annotated keys. The Parcel
 * constructor and writeToParcel copy all eight fields in one fixed order, so the object can pass
 * between Android components.
 */
package com.velrono.adcwarehousefinal.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardReport implements Parcelable {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The counters are boxed Integer rather than int, so a key missing from the JSON stays null
     * instead of reading as zero. Callers must check for null before unboxing.
     */
    @SerializedName("InPart")
    @Expose
    private Integer inPart;
    @SerializedName("OutPart")
    @Expose
    private Integer outPart;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("InAwaiting")
    @Expose
    private Integer inAwaiting;
    @SerializedName("InDone")
    @Expose
    private Integer inDone;
    @SerializedName("OutAwaiting")
    @Expose
    private Integer outAwaiting;
    @SerializedName("OutDone")
    @Expose
    private Integer outDone;
    public final static Parcelable.Creator<DashboardReport> CREATOR = new Creator<DashboardReport>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DashboardReport createFromParcel(Parcel in) {
            return new DashboardReport(in);
        }

        public DashboardReport[] newArray(int size) {
            return (new DashboardReport[size]);
        }

    }
            ;

    /**
     * The field order here must match writeToParcel exactly: message, inPart, outPart, errorCode,
     * inAwaiting, inDone, outAwaiting, outDone. A new field must go at the same position in both
     * methods. Otherwise later values shift into the wrong counters, or the String cast fails.
     */
    protected DashboardReport(Parcel in) {
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.inPart = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.outPart = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.errorCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.inAwaiting = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.inDone = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.outAwaiting = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.outDone = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public DashboardReport() {
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getInPart() {
        return inPart;
    }

    public void setInPart(Integer inPart) {
        this.inPart = inPart;
    }

    public Integer getOutPart() {
        return outPart;
    }

    public void setOutPart(Integer outPart) {
        this.outPart = outPart;
    }

    /**
     * Returns null when the response carried no errorCode key.
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getInAwaiting() {
        return inAwaiting;
    }

    public void setInAwaiting(Integer inAwaiting) {
        this.inAwaiting = inAwaiting;
    }

    public Integer getInDone() {
        return inDone;
    }

    public void setInDone(Integer inDone) {
        this.inDone = inDone;
    }

    public Integer getOutAwaiting() {
        return outAwaiting;
    }

    public void setOutAwaiting(Integer outAwaiting) {
        this.outAwaiting = outAwaiting;
    }

    public Integer getOutDone() {
        return outDone;
    }

    public void setOutDone(Integer outDone) {
        this.outDone = outDone;
    }

    /**
     * writeValue stores a type tag with each value, which lets readValue read a null counter back
     * as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
        dest.writeValue(inPart);
        dest.writeValue(outPart);
        dest.writeValue(errorCode);
        dest.writeValue(inAwaiting);
        dest.writeValue(inDone);
        dest.writeValue(outAwaiting);
        dest.writeValue(outDone);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

}
