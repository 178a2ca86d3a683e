package com.velrono.adcwarehousefinal.model.inwardmisa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an inward voucher: the item, its lot, and the quantity in the primary and the
 * secondary unit.
 */
public class InwardDetail {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("LotNo")
    @Expose
    private String lotNo;
    /**
     * This is a boxed Float, so it is null when the key is absent. Float precision means a value
     * such as 0.1 is not held exactly.
     */
    @SerializedName("Quantity")
    @Expose
    private Float quantity;
    @SerializedName("PrimaryUnit")
    @Expose
    private String primaryUnit;
    /**
     * This is the amount in SecondaryUnit and can be null even when Quantity is set.
     */
    @SerializedName("Quantity2")
    @Expose
    private Float quantity2;
    @SerializedName("SecondaryUnit")
    @Expose
    private String secondaryUnit;

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardDetail() {
    }

    public String getDescription() {
        return description;
    }

    public String getLotNo() {
        return lotNo;
    }

    public Float getQuantity() {
        return quantity;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public Float getQuantity2() {
        return quantity2;
    }

    public String getSecondaryUnit() {
        return secondaryUnit;
    }
}
