/*
 * Carries the body sent to close an outward request: an outward id, a user name and a comment,
 * which Gson maps to the keys "OutwardId", "userName" and "comment". Instances come from the
 * three-argument constructor, or from the no-argument one plus setters. They can also be passed
 * through a Parcel, where the parcel constructor reads the three strings in the order
 * writeToParcel writes them.
 */
package com.velrono.adcwarehousefinal.model.outwardrequestclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutwardRequestClosePost implements Parcelable
{
    /**
     * Only this key starts with a capital letter, so the annotation value, not the field name,
     * decides what is sent.
     */
    @SerializedName("OutwardId")
    @Expose
    private String outwardId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * All three values are Strings, so reading them in a different order than writeToParcel would
     * not fail; it would silently move, for example, the comment into userName.
     */
    protected OutwardRequestClosePost(Parcel in) {
        outwardId = (String) in.readValue(String.class.getClassLoader());
        userName = (String) in.readValue(String.class.getClassLoader());
        comment = (String) in.readValue(String.class.getClassLoader());
    }

    public OutwardRequestClosePost() {
    }

    /**
     * Stores the arguments as given, with no checks; with Gson's default settings a null field is
     * left out of the written JSON.
     */
    public OutwardRequestClosePost(String outwardId, String userName, String comment) {
        this.outwardId = outwardId;
        this.userName = userName;
        this.comment = comment;
    }

    public String getOutwardId() {
        return outwardId;
    }

    public void setOutwardId(String outwardId) {
        this.outwardId = outwardId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(outwardId);
        dest.writeValue(userName);
        dest.writeValue(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutwardRequestClosePost> CREATOR = new Creator<OutwardRequestClosePost>() {
        @Override
        public OutwardRequestClosePost createFromParcel(Parcel in) {
            return new OutwardRequestClosePost(in);
        }

        @Override
        public OutwardRequestClosePost[] newArray(int size) {
            return new OutwardRequestClosePost[size];
        }
    };
}
