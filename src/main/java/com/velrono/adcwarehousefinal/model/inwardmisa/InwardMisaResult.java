package com.velrono.adcwarehousefinal.model.inwardmisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the inward voucher call: one status row under "value".
 */
public class InwardMisaResult {

    /**
     * Read index 0 only after checking the list is not empty, because a missing "value" leaves it
     * empty.
     */
    @SerializedName("value")
    @Expose
    private List<InwardMisa> inwardMisas = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardMisaResult() {
    }

    public List<InwardMisa> getInwardMisas() {
        return inwardMisas;
    }
}
