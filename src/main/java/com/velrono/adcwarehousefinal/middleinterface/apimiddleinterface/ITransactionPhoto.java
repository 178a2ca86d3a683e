package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.transactionphoto.TransactionPhotoResult;

public interface ITransactionPhoto {
    /**
     * isLastPage is true when this page is shorter than a full page: there is no more to load.
     */
    public void getTransactionPhoto(TransactionPhotoResult transactionPhotoResult, boolean isLastPage);
}
