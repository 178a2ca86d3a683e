package com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface;

import android.os.Parcelable;

/**
 *  Mục đích của ISelectOneLabel : sử dụng với bản select prefix  chỉ có 1 trường
 */
public interface  ISelectOneLabel extends Parcelable {
    /**
     * The label is returned for display as is; a null result is not replaced here.
     */
    String getLabel(); // Lấy 1 trường
}
