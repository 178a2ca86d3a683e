/*
 * Routes a notification tap to the right request screen. Without a session token it sends the user
 * to LoginActivity; otherwise it reads the request kind and code from the launching intent and
 * asks CenterCallApi for that request's details. The activity passes itself as the listener, so
 * control comes back through getInwardRequestDetail or getOutwardRequestDetail. Each of those
 * starts the matching detail screen with the model and finishes this one. fm, context and
 * centerCallApi are all set in onCreate before any request is made.
 */
package com.velrono.adcwarehousefinal.action.handlernotification;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockDetailActivity;
import com.velrono.adcwarehousefinal.action.dashboard.warehousing.BallotTransportActivity;
import com.velrono.adcwarehousefinal.action.login.LoginActivity;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestDetail;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestDetail;
import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetailModel;
import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetailModel;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

public class HandlerNotificationActivity extends BaseActivity implements IOutwardRequestDetail, IInwardRequestDetail {
    private FragmentManager fm;
    private Context context;
    private CenterCallApi centerCallApi;
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getSupportFragmentManager();
        context = this;
        centerCallApi = new CenterCallApi(context);
        intent = getIntent();

        // Common.token is null until a login succeeds, and LoginActivity clears it before each
        // attempt, so the user must log in first; finish() drops this screen so it is not left
        // behind the login screen.
        if (Common.token == null) {

            // This local intent shadows the field holding the launching intent and only targets
            // the login screen.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            finish();
        } else {
            // key_1 selects the request kind and key_2 carries its code, e.g. key_1 "Inward" with
            // key_2 set to the inward request code. The two checks are separate ifs, but the
            // values differ, so at most one fires. Any other value sends no request and leaves the
            // activity open without a layout.
            if (intent.getStringExtra("key_1").equals("Inward")) {
                getInwardRequestDetailModel(intent.getStringExtra("key_2"));

            }


            if (intent.getStringExtra("key_1").equals("Outward")) {
                getOutwardRequestDetailModel(intent.getStringExtra("key_2"));
            }
        }
    }


    private void getOutwardRequestDetailModel(String outwardRequestCode) {
        // The activity passes itself as the IOutwardRequestDetail listener, so the result arrives
        // in getOutwardRequestDetail below.
        centerCallApi.getOutwardRequestDetailModel(this, outwardRequestCode, fm);
    }

    @Override
    public void getOutwardRequestDetail(OutwardRequestDetailModel outwardRequestDetailModel) {
        Intent intent = new Intent(context, OutOfStockDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = ActivityOptions.makeCustomAnimation(
                context, R.anim.animation_activity_left_to_right, R.anim.animation_activity_right_to_left).toBundle();
        // The model goes under the extra key outwardRequestDetailModel, so the receiving screen
        // must read that exact key.
        intent.putExtra("outwardRequestDetailModel", outwardRequestDetailModel);

        context.startActivity(intent, bundle);
        // Finishing after the start removes this routing screen from the back stack.
        finish();
    }

    private void getInwardRequestDetailModel(String inwardRequestCode) {
        centerCallApi.getInwardRequestDetailModel(this, inwardRequestCode, fm);
    }

    @Override
    public void getInwardRequestDetail(InwardRequestDetailModel inwardRequestDetailModel) {
        // Mirrors the outward path: inward details open BallotTransportActivity under the key
        // inwardRequestDetailModel, with the same flags and slide animations.
        Intent intent = new Intent(context, BallotTransportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = ActivityOptions.makeCustomAnimation(
                context, R.anim.animation_activity_left_to_right, R.anim.animation_activity_right_to_left).toBundle();
        intent.putExtra("inwardRequestDetailModel", inwardRequestDetailModel);

        context.startActivity(intent, bundle);
        finish();
    }
}
