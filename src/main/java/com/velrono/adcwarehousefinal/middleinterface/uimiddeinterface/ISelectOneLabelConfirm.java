package com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface;

public interface ISelectOneLabelConfirm {
    /**
     * The fieldType value tells the receiver which field the chosen item belongs to.
     */
    void itemSelectOneLabel(String fieldType, ISelectOneLabel iSelectOneLabel); // Method nhận dữ liệu khi được select từ bản khác
}
