package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.transactionphoto.TransactionPhotoResult;

public interface ITransactionPhoto {
    /**
     * loadMore tells the receiver whether to append this page or replace the list.
     */
    public void getTransactionPhoto(TransactionPhotoResult transactionPhotoResult, boolean loadMore);
}
