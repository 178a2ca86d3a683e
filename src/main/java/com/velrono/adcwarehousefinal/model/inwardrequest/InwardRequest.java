package com.velrono.adcwarehousefinal.model.inwardrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the inward request list: the request id, where the goods come from, the company
 * and invoice, the invoice date and the status category.
 */
public class InwardRequest {

    /**
     * This is null when the key is absent, and nothing here checks it before it is sent on.
     */
    @SerializedName("InwardId")
    @Expose
    private String inwardId;
    @SerializedName("OutStockName")
    @Expose
    private String outStockName;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("InvoiceNumber")
    @Expose
    private String invoiceNumber;
    /**
     * The invoice date stays as the raw string, and no format is checked here.
     */
    @SerializedName("InvDate")
    @Expose
    private String invDate;
    /**
     * One of "To Do", "Processing", "Done" or "Closed".
     */
    @SerializedName("StatusCategory")
    @Expose
    private String statusCategory;

    /**
     * No args constructor for use in serialization
     *
     */
    public InwardRequest() {
    }

    public String getInwardId() {
        return inwardId;
    }

    public String getOutStockName() {
        return outStockName;
    }

    public String getCompany() {
        return company;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvDate() {
        return invDate;
    }

    /**
     * Compare this as exact text, since the values are case- and space-sensitive; for example, "To
     * Do" has a space.
     */
    public String getStatusCategory() {
        return statusCategory;
    }
}
