/*
 * Chooser dialog that reads its key, title and items from its arguments and shows the items in a
 * vertical list. onCreateView styles the dialog window, then initView sets the title and asks
 * createAdapter for the list's adapter. Subclasses override only that method to show another item
 * type. The adapters receive the activity and this dialog, so they can report a choice and dismiss
 * it, while the exit text dismisses it with no choice.
 */
package com.velrono.adcwarehousefinal.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.adapter.choose.TwoLabelChooseAdapter;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabel;

import java.util.List;

/**
 * Lists the two-label items given in "listSelectTwoLabel" under the title "titleChooseDialog";
 * the item tapped goes back to the activity with the key "keyChoose". The other choosers are this
 * dialog with another list.
 */
public class ChooseVehicleDialog extends DialogFragment {
    private TextView tvTitleChooseDialog, tvExitChooseDialog;
    private RecyclerView rvChooseLabel;
    private String keyChoose, titleChooseDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_label_dialog, container, false);
        // Missing keys fall back to an empty string, so the title is blank and the key passed on
        // is "" rather than null.
        keyChoose = getArguments().getString("keyChoose", "");
        titleChooseDialog = getArguments().getString("titleChooseDialog", "");

        // getDialog is null when the fragment is added as a plain view instead of being shown as a
        // dialog, and then the window styling is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature has to run before the dialog's content view is set, which
            // DialogFragment does only after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }

        initView(view);
        initEvent();

        return view;
    }

    private void initView(View view) {
        tvTitleChooseDialog = view.findViewById(R.id.tvTitleChooseDialog);
        tvTitleChooseDialog.setText(titleChooseDialog);
        tvExitChooseDialog = view.findViewById(R.id.tvExitChooseDialog);
        rvChooseLabel = view.findViewById(R.id.rvChooseLabel);
        rvChooseLabel.setLayoutManager(new LinearLayoutManager(getContext()));
        // createAdapter runs after keyChoose has been read, so an override receives the key
        // already set.
        rvChooseLabel.setAdapter(createAdapter(keyChoose));
    }

    /**
     * The default builds a two-label adapter from "listSelectTwoLabel", and a missing list reaches
     * that adapter as null. ChooseDriverDialog keeps this default, while ChooseProvinceSaleDialog
     * replaces it.
     */
    protected RecyclerView.Adapter<?> createAdapter(String keyChoose) {
        List<ISelectTwoLabel> listSelectTwoLabel = getArguments().getParcelableArrayList("listSelectTwoLabel");
        return new TwoLabelChooseAdapter(getContext(), getActivity(), getDialog(), keyChoose, listSelectTwoLabel);
    }

    private void initEvent() {
        tvExitChooseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }
}
