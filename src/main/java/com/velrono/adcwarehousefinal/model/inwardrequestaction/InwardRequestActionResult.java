package com.velrono.adcwarehousefinal.model.inwardrequestaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an inward action: one status row under "value".
 */
public class InwardRequestActionResult {

    /**
     * Check that the list is not empty before reading the single status row at index 0.
     */
    @SerializedName("value")
    @Expose
    private List<InwardRequestAction> inwardRequestAction = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardRequestActionResult() {
    }

    public List<InwardRequestAction> getInwardRequestAction() {
        return inwardRequestAction;
    }
}
