/*
 * Shows a one-button message dialog whose text comes from the "message" argument and whose title
 * turns a warning color when "type" equals Constant.TYPE_ERROR. onCreateView reads both arguments
 * with empty defaults, makes the window transparent and untitled, and disables closing by touching
 * outside, so the exit icon wired in initEvent is the on-screen way to close it.
 */
package com.velrono.adcwarehousefinal.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.Constant;

public class MessageDialog extends DialogFragment {
    private ImageView ivExitDialog;
    private TextView tvTitleMessageDialog, tvContentMessageDialog;
    private String type, message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_dialog, container, false);
        type = getArguments().getString("type", "");
        message = getArguments().getString("message", "");

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }

        initView(view);
        initEvent();

        return view;
    }

    private void initView(View view) {
        ivExitDialog = view.findViewById(R.id.ivExitMessageErrorDialog);
        tvTitleMessageDialog = view.findViewById(R.id.tvTitleMessageDialog);
        // Only the error type changes the title color; any other type, including the empty
        // default, keeps the color set in the layout.
        if (type.equals(Constant.TYPE_ERROR)) tvTitleMessageDialog.setTextColor(getResources().getColor(R.color.dFF4D4D));
        tvContentMessageDialog = view.findViewById(R.id.tvContentMessageDialog);
        tvContentMessageDialog.setText(message);
    }

    private void initEvent() {
        ivExitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }
}
