/*
 * Keeps the chooser dialog's layout, title and exit button, but replaces its adapter with a
 * one-label adapter built from the "listSelectOneLabel" argument.
 */
package com.velrono.adcwarehousefinal.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.adapter.choose.OneLabelChooseAdapter;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectOneLabel;

import java.util.List;

/**
 * The organization chooser: the chooser dialog listing the one-label items given in
 * "listSelectOneLabel".
 */
public class ChooseProvinceSaleDialog extends ChooseVehicleDialog {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(String keyChoose) {
        // A missing argument gives a null list, which OneLabelChooseAdapter cannot count.
        List<ISelectOneLabel> listSelectOneLabel = getArguments().getParcelableArrayList("listSelectOneLabel");
        return new OneLabelChooseAdapter(getContext(), getActivity(), getDialog(), keyChoose, listSelectOneLabel);
    }
}
