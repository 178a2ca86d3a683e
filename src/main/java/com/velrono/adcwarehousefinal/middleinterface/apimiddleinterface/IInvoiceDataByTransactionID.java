/*
 * Single-method callback that delivers invoice data as a plain String rather than a model object.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

public interface IInvoiceDataByTransactionID {
    public void getInvoiceDataByTransactionID(String invoiceData);
}
