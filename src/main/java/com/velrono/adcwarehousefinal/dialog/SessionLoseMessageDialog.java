package com.velrono.adcwarehousefinal.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.velrono.adcwarehousefinal.action.login.LoginActivity;
import com.velrono.adcwarehousefinal.common.Common;

/**
 * Message dialog shown when the server answers 401; however it is closed, the token is dropped and
 * the user goes back to the login screen.
 */
public class SessionLoseMessageDialog extends MessageDialog {

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The token is dropped on every dismiss, so later calls carry no token.
        Common.token = null;
        Activity activity = getActivity();
        // onDismiss also runs when the activity is destroyed: a rotation restores the dialog, and
        // an activity already finishing (e.g. cleared by an earlier session-lost dialog, when
        // several calls got 401) must not open the login screen again.
        if (activity != null && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // CLEAR_TOP closes the screens above an existing LoginActivity in the task, so back
            // does not return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
