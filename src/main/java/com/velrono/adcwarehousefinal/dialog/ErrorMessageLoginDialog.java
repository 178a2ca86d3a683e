package com.velrono.adcwarehousefinal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.Constant;

/**
 * Error dialog for a login that failed for a reason other than a lost connection. It is shown
 * without arguments, so it sets its own type and message.
 */
public class ErrorMessageLoginDialog extends MessageDialog {

    public ErrorMessageLoginDialog() {
        // Setting the type in the constructor means an instance the fragment manager re-creates
        // with the no-argument constructor gets it too.
        Bundle bundle = new Bundle();
        bundle.putString("type", Constant.TYPE_ERROR);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView tvContentMessageDialog = view.findViewById(R.id.tvContentMessageDialog);
        // This runs after super, so this message replaces whatever text the base dialog set.
        tvContentMessageDialog.setText(R.string.label_error_login);
        return view;
    }
}
