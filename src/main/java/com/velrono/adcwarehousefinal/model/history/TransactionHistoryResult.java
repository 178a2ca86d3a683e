package com.velrono.adcwarehousefinal.model.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the history of a request: the history rows under "value", newest first.
 */
public class TransactionHistoryResult {

    /**
     * The order is the service's; the list is used as received and never sorted here.
     */
    @SerializedName("value")
    @Expose
    private List<History> history = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public TransactionHistoryResult() {
    }

    public List<History> getHistory() {
        return history;
    }
}
