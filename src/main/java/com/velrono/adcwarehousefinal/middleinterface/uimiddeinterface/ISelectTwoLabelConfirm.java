/*
 * Callback that receives a chosen two-label item along with a field type string.
 */
package com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface;

public interface ISelectTwoLabelConfirm {
    void itemSelectTwoLabel(String fieldType, ISelectTwoLabel iSelectTwoLabel);
}
