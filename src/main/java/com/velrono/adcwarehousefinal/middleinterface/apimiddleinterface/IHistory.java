package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.history.TransactionHistoryResult;

public interface IHistory {
    /**
     * loadMore tells the receiver whether to append this page or replace the list.
     */
    public void getHistory(TransactionHistoryResult transactionHistoryResult, boolean loadMore);
}
