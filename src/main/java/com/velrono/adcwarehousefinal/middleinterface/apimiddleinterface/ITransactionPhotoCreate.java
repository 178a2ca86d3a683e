/*
 * Single-method callback that delivers the TransactionPhotoCreateResult returned after a
 * transaction photo is created.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreateResult;

public interface ITransactionPhotoCreate {
    public void getTransactionPhotoCreate(TransactionPhotoCreateResult transactionPhotoCreateResult);
}
