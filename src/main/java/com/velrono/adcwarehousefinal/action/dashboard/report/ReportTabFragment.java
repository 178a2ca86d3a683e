/*
 * Shows the employee's current organization with its outward and inward counts by status, and
 * links those counts to the list tabs. onCreateView builds the views, wires the taps and loads the
 * report, and the counts arrive through getDashBoardReport. Tapping the organization opens a
 * one-label chooser whose answer goes to the hosting activity; the receiver registered while the
 * tab is resumed then reloads the name and counts when UPDATE_ORGANIZATION_NAME arrives. Tapping a
 * count broadcasts its status type to the matching list tab and then moves the pager to that tab.
 */
package com.velrono.adcwarehousefinal.action.dashboard.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.dialog.ChooseProvinceSaleDialog;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IDashBoardReport;
import com.velrono.adcwarehousefinal.model.dashboard.DashboardPost;
import com.velrono.adcwarehousefinal.model.dashboard.DashboardReport;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.ArrayList;

/**
 * Home tab: the employee's organization, which can be switched from here, and its outward and
 * inward counts by status; tapping a count opens that list tab on the matching status.
 */
public class ReportTabFragment extends Fragment implements IDashBoardReport {

    private Context context;
    private FragmentManager fm;
    private CenterCallApi centerCallApi;
    private TextView tvOrganizationName;
    private TextView tvOutAwaiting, tvOutPart, tvOutDone, tvInAwaiting, tvInPart, tvInDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The activity's fragment manager serves both the report call and the chooser dialog.
        fm = getActivity().getSupportFragmentManager();
        centerCallApi = new CenterCallApi(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_1, container, false);

        // initView must run first, because initEvent and the refreshReport call in initData both
        // use the views it finds.
        initView(rootView);
        initEvent();
        initData();

        return rootView;
    }

    private void initView(View rootView) {
        tvOrganizationName = rootView.findViewById(R.id.tvOrganizationName);
        tvOutAwaiting = rootView.findViewById(R.id.tvOutAwaiting);
        tvOutPart = rootView.findViewById(R.id.tvOutPart);
        tvOutDone = rootView.findViewById(R.id.tvOutDone);
        tvInAwaiting = rootView.findViewById(R.id.tvInAwaiting);
        tvInPart = rootView.findViewById(R.id.tvInPart);
        tvInDone = rootView.findViewById(R.id.tvInDone);
    }

    private void initEvent() {
        tvOrganizationName.setOnClickListener(view -> showChooseProvinceSaleDialog());

        // The type matches the sub-tabs of the list tabs: 1 awaiting, 2 part, 3 all (there is no
        // done sub-tab).
        tvOutAwaiting.setOnClickListener(view -> openOutward(1));
        tvOutPart.setOnClickListener(view -> openOutward(2));
        tvOutDone.setOnClickListener(view -> openOutward(3));
        tvInAwaiting.setOnClickListener(view -> openInward(1));
        tvInPart.setOnClickListener(view -> openInward(2));
        tvInDone.setOnClickListener(view -> openInward(3));
    }

    private void initData() {
        refreshReport();
    }

    /*============================ Action ===================================*/
    private EmployeeInformation getEmployeeInformation() {
        // Read from the application on every call instead of being kept in a field, so each
        // refresh uses whatever employee information the application holds at that moment.
        return ((AdcApplication) context.getApplicationContext()).getEmployeeInformation();
    }

    /**
     * Shows the current organization name and loads its counts.
     */
    private void refreshReport() {
        EmployeeInformation employeeInformation = getEmployeeInformation();
        tvOrganizationName.setText(employeeInformation.getOrganizationName());

        DashboardPost dashboardPost = new DashboardPost();
        dashboardPost.setEmployeeId(employeeInformation.getEmployeeId());
        dashboardPost.setOrganizationId(employeeInformation.getOrganizationId());
        centerCallApi.dashBoardReport(this, dashboardPost, fm);
    }

    private void showChooseProvinceSaleDialog() {
        ChooseProvinceSaleDialog chooseProvinceSaleDialog = new ChooseProvinceSaleDialog();
        Bundle bundle = new Bundle();
        // "chooseProvinceSale" is passed unchanged through the dialog and its adapter, and is the
        // key the hosting activity receives with the chosen item.
        bundle.putString("keyChoose", "chooseProvinceSale");
        bundle.putString("titleChooseDialog", getResources().getString(R.string.label_title_choose_province_sale));
        // putParcelableArrayList takes an ArrayList, hence the copy of the province list.
        bundle.putParcelableArrayList("listSelectOneLabel", new ArrayList<>(getEmployeeInformation().getProvinceSale()));
        chooseProvinceSaleDialog.setArguments(bundle);
        // DashboardActivity receives the choice and broadcasts UPDATE_ORGANIZATION_NAME.
        Common.showFragmentDialog(fm, chooseProvinceSaleDialog, "choose_province_sale_dialog");
    }

    /**
     * The list tab is resumed too (the pager keeps every page alive), so it gets the broadcast
     * before the pager moves to it.
     */
    private void openOutward(int type) {
        // The broadcast goes out first, then the pager moves to position 1, which
        // DashboardPagerAdapter maps to OutOfStockTabFragment.
        getActivity().sendBroadcast(new Intent("UPDATE_DATA_FROM_REPORT_OUTWARD_DASHBOARD").putExtra("type", type));
        ((DashboardActivity) getActivity()).getViewPage().setCurrentItem(1);
    }

    private void openInward(int type) {
        // Same order as openOutward; position 2 of DashboardPagerAdapter is
        // WareHousingTabFragment.
        getActivity().sendBroadcast(new Intent("UPDATE_DATA_FROM_REPORT_INWARD_DASHBOARD").putExtra("type", type));
        ((DashboardActivity) getActivity()).getViewPage().setCurrentItem(2);
    }

    /*=========================== Api ====================================*/
    @Override
    public void getDashBoardReport(DashboardReport dashboardReport) {
        // Each count goes through String.valueOf, because TextView.setText given an int looks it
        // up as a string resource id.
        tvOutAwaiting.setText(String.valueOf(dashboardReport.getOutAwaiting()));
        tvOutPart.setText(String.valueOf(dashboardReport.getOutPart()));
        tvOutDone.setText(String.valueOf(dashboardReport.getOutDone()));
        tvInAwaiting.setText(String.valueOf(dashboardReport.getInAwaiting()));
        tvInPart.setText(String.valueOf(dashboardReport.getInPart()));
        tvInDone.setText(String.valueOf(dashboardReport.getInDone()));
    }

    /*Receiver update name and counts when organization changed*/
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads both the name and the counts, since refreshReport reads both from the
            // current employee information.
            refreshReport();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, like the other tabs.
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_ORGANIZATION_NAME"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every registration in onResume must be matched here, and only once: unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mMessageReceiver);
    }
}
