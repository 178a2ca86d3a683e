package com.velrono.adcwarehousefinal.model.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the history of a request: what happened, who did it, when, and the comment left
 * with it.
 */
public class History {

    /**
     * What happened, e.g. "Xuất kho".
     */
    @SerializedName("Action")
    @Expose
    private String action;
    @SerializedName("CreatorName")
    @Expose
    private String creatorName;
    /**
     * Date-time as yyyy-MM-ddTHH:mm:ss.
     */
    @SerializedName("CreatedTime")
    @Expose
    private String createdTime;
    /**
     * This is null when the body has no "Comment" key.
     */
    @SerializedName("Comment")
    @Expose
    private String comment;

    /**
     * No args constructor for use in serialization
     *
     */
    public History() {
    }

    /**
     * This is free text from the service and is shown as received.
     */
    public String getAction() {
        return action;
    }

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Returns the raw string, so a parser must expect the literal T between the date and the time.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public String getComment() {
        return comment;
    }
}
