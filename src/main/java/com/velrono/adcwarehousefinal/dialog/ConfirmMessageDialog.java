/*
 * Shows a yes/no style confirmation dialog whose text and follow-up action come from the "type"
 * and "message" entries of its arguments Bundle. onCreateView reads those arguments, styles the
 * dialog window, then binds views before wiring clicks, so the message text is in place before any
 * listener can fire. Accepting sends an app-wide broadcast chosen by type and closes the dialog;
 * exiting only closes it.
 */
package com.velrono.adcwarehousefinal.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velrono.adcwarehousefinal.R;

public class ConfirmMessageDialog extends DialogFragment {
    /**
     * Taken from getActivity() when the view is built and later used to send the accept broadcast,
     * so it is only set once onCreateView has run.
     */
    private Context context;
    private TextView tvContentMessage, tvExitDialog, tvAcceptCancel;
    private String type, message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_message_dialog, container, false);
        context = getActivity();
        // Both values default to "" when absent, but the dialog must be given an arguments Bundle,
        // since getArguments() is used without a null check.
        type = getArguments().getString("type", "");
        message = getArguments().getString("message", "");

        // Window setup runs only when a dialog and its window exist; the no-title feature must be
        // requested before the window's content is set, which is why it happens here rather than
        // after the view is returned.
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
        tvContentMessage = view.findViewById(R.id.tvContentMessageConfirmDialog);
        tvContentMessage.setText(message);
        tvExitDialog = view.findViewById(R.id.tvExitConfirmDialog);
        tvAcceptCancel = view.findViewById(R.id.tvAcceptCancelConfirmDialog);
    }

    private void initEvent() {
        tvExitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        tvAcceptCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type picks which broadcast action is sent, e.g. "acceptOutwardRequestClose"
                // sends "ACCEPT_OUTWARD_REQUEST_CLOSE" and then dismisses; any other type,
                // including the empty default, does nothing and leaves the dialog open.
                if (type.equals("acceptInwardRequestClose")) {
                    Intent intent = new Intent("ACCEPT_INWARD_REQUEST_CLOSE");
                    context.sendBroadcast(intent);
                    getDialog().dismiss();
                }
                else if (type.equals("acceptOutwardRequestClose")) {
                    Intent intent = new Intent("ACCEPT_OUTWARD_REQUEST_CLOSE");
                    context.sendBroadcast(intent);
                    getDialog().dismiss();
                }
            }
        });
    }
}
