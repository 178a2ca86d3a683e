/*
 * Holds three strings that Gson maps to the JSON keys InwardId, comment and userName, and can be
 * carried in an Android Parcel. A caller fills it either with the three-argument constructor or
 * with the no-argument constructor and the setters. writeToParcel and the Parcel constructor
 * handle the fields in one fixed order, which differs from the order of the constructor's
 * parameters.
 */
package com.velrono.adcwarehousefinal.model.inwardrequestclose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InwardRequestClosePost implements Parcelable
{

    /**
     * The key starts with a capital I, unlike the field name, so this annotation is what makes
     * Gson use InwardId instead of inwardId.
     */
    @SerializedName("InwardId")
    @Expose
    private String inwardId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("userName")
    @Expose
    private String userName;
    public final static Parcelable.Creator<InwardRequestClosePost> CREATOR = new Creator<InwardRequestClosePost>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InwardRequestClosePost createFromParcel(Parcel in) {
            return new InwardRequestClosePost(in);
        }

        public InwardRequestClosePost[] newArray(int size) {
            return (new InwardRequestClosePost[size]);
        }

    }
            ;

    /**
     * Reads inwardId, comment and userName in the order writeToParcel writes them. Each readValue
     * restores a null that was written as null.
     */
    protected InwardRequestClosePost(Parcel in) {
        this.inwardId = ((String) in.readValue((String.class.getClassLoader())));
        this.comment = ((String) in.readValue((String.class.getClassLoader())));
        this.userName = ((String) in.readValue((String.class.getClassLoader())));
    }

    public InwardRequestClosePost() {
    }

    /**
     * The parameters come as userName before comment, which is not the field or Parcel order. A
     * call such as new InwardRequestClosePost(id, user, note) must pass the user before the note.
     */
    public InwardRequestClosePost(String inwardId, String userName, String comment ) {
        this.inwardId = inwardId;
        this.userName = userName;
        this.comment = comment;
    }

    /**
     * @return The inwardId
     */
    public String getInwardId() {
        return inwardId;
    }

    /**
     * @param inwardId The InwardId
     */
    public void setInwardId(String inwardId) {
        this.inwardId = inwardId;
    }


    /**
     * @return The comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment The comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is inwardId, comment, userName. If this order changed without the same change
        // in the Parcel constructor, the values would land in the wrong fields on read.
        dest.writeValue(inwardId);
        dest.writeValue(comment);
        dest.writeValue(userName);
    }

}
