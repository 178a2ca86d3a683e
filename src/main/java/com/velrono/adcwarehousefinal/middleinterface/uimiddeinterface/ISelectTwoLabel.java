/*
 * A parcelable selectable item that exposes two text labels.
 */
package com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface;

import android.os.Parcelable;

public interface ISelectTwoLabel  extends Parcelable {
    String getFirstLabel();
    String getSecondLabel();
}
