package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.history.TransactionHistoryResult;

public interface IHistory {
    /**
     * isLastPage is true when this page is shorter than a full page: there is no more to load.
     */
    public void getHistory(TransactionHistoryResult transactionHistoryResult, boolean isLastPage);
}
