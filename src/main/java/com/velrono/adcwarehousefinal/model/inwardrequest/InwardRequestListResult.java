package com.velrono.adcwarehousefinal.model.inwardrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the inward request list: the requests under "value".
 */
public class InwardRequestListResult {

    /**
     * A missing "value" leaves this empty list, and an explicit null replaces it.
     */
    @SerializedName("value")
    @Expose
    private List<InwardRequest> inwardRequests = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardRequestListResult() {
    }

    public List<InwardRequest> getInwardRequests() {
        return inwardRequests;
    }
}
