/*
 * Shows one inward request passed in as a parcelable extra and lets the user act on it. It fills a
 * header and a product list from that model. It can post an inward action with an optional vehicle
 * and driver, which are picked through server lookups and selection dialogs. It can also close the
 * request after confirmation, which arrives as a local broadcast. Either server call reloads the
 * request, and the screen then restarts itself with the fresh model. A popup menu opens related
 * screens and an invoice PDF.
 */
package com.velrono.adcwarehousefinal.action.dashboard.warehousing;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.action.dashboard.history.HistoryActivity;
import com.velrono.adcwarehousefinal.action.dashboard.image.ImagesActivity;
import com.velrono.adcwarehousefinal.adapter.warehousing.BallotTransportAdapter;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.common.CovertTime;
import com.velrono.adcwarehousefinal.dialog.ChooseDriverDialog;
import com.velrono.adcwarehousefinal.dialog.ChooseVehicleDialog;
import com.velrono.adcwarehousefinal.dialog.ConfirmMessageDialog;
import com.velrono.adcwarehousefinal.dialog.MessageDialog;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IDriver;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestAction;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestClose;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestDetail;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IVehicle;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabel;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabelConfirm;
import com.velrono.adcwarehousefinal.model.driver.Driver;
import com.velrono.adcwarehousefinal.model.driver.DriverResult;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;
import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestActionPost;
import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestActionResult;
import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestClosePost;
import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestCloseResult;
import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetail;
import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetailModel;
import com.velrono.adcwarehousefinal.model.vehicle.Vehicle;
import com.velrono.adcwarehousefinal.model.vehicle.VehicleResult;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for every server call it starts: each CenterCallApi method is passed
 * this, and the results come back through the interface methods below (getVehicleResult,
 * getDriverResult, getInwardRequestAction, getInwardRequestClose, getInwardRequestDetail) and
 * through itemSelectTwoLabel for dialog picks.
 */
public class BallotTransportActivity extends BaseActivity implements IVehicle, IDriver,
        ISelectTwoLabelConfirm, IInwardRequestAction,IInwardRequestDetail,IInwardRequestClose {

    private TextView tvTitleInwardOrderDetail, tvStatus, tvCompany, tvNumber, tvDate, tvOutStockName, tvVehicle, tvDriver;
    private LinearLayout lyContainerHeaderInwardDetail, lyContainerInwardRequestAction, lcVehicle,lyContainerCarTransport,
            lyContainerDriver, lcDriver, clBack, clMenuRight;
    private ImageButton ibBack, ibMenuRight;
    private View vUnderRvProductItems;
    private RecyclerView rvProductItems;
    private EditText edtNote;
    private Button btnInWard;
    private Button btnCloseInward;


    private BallotTransportAdapter productItemAdapter;

    /**
     * Set once in onCreate from the launching intent and never replaced in this instance; a
     * refreshed model is handed to a new instance instead.
     */
    private InwardRequestDetailModel inwardRequestDetailModel;
    private FragmentManager fm;
    private Context context;
    private CenterCallApi centerCallApi;
    /**
     * These two keys are placed in each choose dialog's arguments and compared in
     * itemSelectTwoLabel to tell whether a returned pick is a vehicle or a driver, so both must
     * stay distinct.
     */
    private String keyChooseVehicle = "chooseVehicle";
    private String keyChooseDriver = "chooseDriver";

    /**
     * Refilled from scratch on each lookup result, then passed whole to the matching dialog as its
     * parcelable list.
     */
    private ArrayList<Driver> drivers = new ArrayList<>();
    private ArrayList<Vehicle> vehicles = new ArrayList<>();
    /**
     * Stay null until the user picks an item; a null choice blocks the inward action only when
     * transport info is required, and otherwise posts as an empty string.
     */
    private Vehicle vehicleChoose;
    private Driver driverChoose;

    /**
     * The order matters: the model must be read before initRecyclerView and initData, which
     * dereference it, and views must be found before initEvent attaches listeners and initData
     * fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ballot_transport);

        // No null check follows, so a launch without this extra fails at the first use in
        // initRecyclerView.
        inwardRequestDetailModel = getIntent().getParcelableExtra("inwardRequestDetailModel");

        fm = getSupportFragmentManager();
        context = this;
        centerCallApi = new CenterCallApi(context);
        initView();
        initRecyclerView();
        initEvent();
        initData();
    }


    /**
     * Method initial view.
     */
    private void initView() {
        tvTitleInwardOrderDetail = findViewById(R.id.tvTitleInwardOrderDetail);
        lyContainerHeaderInwardDetail = findViewById(R.id.lyContainerHeaderInwardDetail);
        lyContainerCarTransport = findViewById(R.id.lyContainerCarTransport);
        lyContainerDriver = findViewById(R.id.lyContainerDriver);
        clBack = findViewById(R.id.clBack);
        ibBack = findViewById(R.id.ibBack);
        clMenuRight = findViewById(R.id.clMenuRight);
        ibMenuRight = findViewById(R.id.ibMenuRight);
        tvStatus = findViewById(R.id.tvStatus);
        tvCompany = findViewById(R.id.tvCompany);
        tvNumber = findViewById(R.id.tvNumber);
        tvDate = findViewById(R.id.tvDate);
        tvOutStockName = findViewById(R.id.tvOutStockName);

        rvProductItems = findViewById(R.id.rvProductItems);

        lyContainerInwardRequestAction = findViewById(R.id.lyContainerInwardRequestAction);
        lcVehicle = findViewById(R.id.lcVehicle);
        tvVehicle = findViewById(R.id.tvVehicle);
        lcDriver = findViewById(R.id.lcDriver);
        tvDriver = findViewById(R.id.tvDriver);
        edtNote = findViewById(R.id.edtNote);
        btnInWard = findViewById(R.id.btnInWard);
        btnCloseInward = findViewById(R.id.btnCloseInWard);
        vUnderRvProductItems = findViewById(R.id.vUnderRvProductItems);
    }

    /**
     * Method init recycleview.
     */
    private void initRecyclerView() {
        rvProductItems = findViewById(R.id.rvProductItems);
        rvProductItems.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the detail list itself plus the status code and the allow-transition
        // flag, so it can decide per row what to show; getInwardRequestAction later reads each
        // item's actual import from that same list.
        productItemAdapter = new BallotTransportAdapter(
                context,
                inwardRequestDetailModel.getInwardRequestDetail(),
                inwardRequestDetailModel.getStatusCode(),
                inwardRequestDetailModel.getAllowTransition());
        rvProductItems.setAdapter(productItemAdapter);
    }

    /**
     * Method initial event
     */
    private void initEvent() {
        // Both the container and the image button close the screen, so either touch target works.
        clBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both menu targets build a fresh popup on each tap rather than reusing one.
        clMenuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickMenu();
            }
        });

        ibMenuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickMenu();
            }
        });

        // A tap starts a server lookup; the chooser dialog only appears once getVehicleResult
        // returns.
        lcVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVehicle();
            }
        });
        lcDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDriverList();
            }
        });

        btnInWard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When transport info is required (flag equals 1), a missing vehicle is reported
                // first, then a missing driver; only with both chosen is the action posted. With
                // any other flag value the action is posted directly.
                if(inwardRequestDetailModel.getTransportInfoRequire() == 1){
                    MessageDialog messageDialog = new MessageDialog();
                    Bundle bundle = new Bundle();
                    if (vehicleChoose == null) {
                        bundle.putString("type", Constant.TYPE_ERROR);
                        bundle.putString("message", context.getResources().getString(R.string.label_title_not_choose_vehicle));
                        messageDialog.setArguments(bundle);
                        Common.showFragmentDialog(fm, messageDialog, "message_dialog");
                    } else  if(driverChoose == null){
                        bundle.putString("type", Constant.TYPE_ERROR);
                        bundle.putString("message", context.getResources().getString(R.string.label_title_not_choose_driver));
                        messageDialog.setArguments(bundle);
                        Common.showFragmentDialog(fm, messageDialog, "message_dialog");
                    }else {
                        getInwardRequestAction();
                    }
                }else {
                    getInwardRequestAction();
                }
            }
        });

        btnCloseInward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only asks for confirmation; the close request itself is sent from the
                // broadcast receiver registered in onResume, so it does not run until that
                // broadcast arrives.
                ConfirmMessageDialog confirmMessageDialog = new ConfirmMessageDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "acceptInwardRequestClose");
                bundle.putString("message", "Xác nhận hủy bỏ phiếu nhập kho " + inwardRequestDetailModel.getVoucherRefNo());
                confirmMessageDialog.setArguments(bundle);
                Common.showFragmentDialog(fm, confirmMessageDialog, "confirm_message_dialog");
            }
        });
    }

    /**
     * Method click menu.
     */
    private void setClickMenu() {
        //Creating the instance of PopupMenu
        // this method only work for API level 19++
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Anchored to the header container with right gravity so the menu opens from the
            // header's right side.
            PopupMenu popup = new PopupMenu(this, lyContainerHeaderInwardDetail, Gravity.RIGHT);
            popup.getMenuInflater().inflate(R.menu.menu_warehousing_order_detail, popup.getMenu());
            MenuItem printBill = popup.getMenu().findItem(R.id.menu_item_print_bill);
            // Without an invoice search string, the print item is disabled and its title greyed
            // with a span, so it stays visible but cannot be chosen.
            if (inwardRequestDetailModel.getInvSearchString() == null) {
                printBill.setEnabled(false);
                SpannableString spanString = new SpannableString(printBill.getTitle().toString());
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dD9DBDD)), 0, spanString.length(), 0);
                printBill.setTitle(spanString);
            }
            popup.show();
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_item_print_bill:
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            // Appends the invoice search string to a download query and asks the
                            // system to choose a PDF viewer for the resulting URI; this branch is
                            // reachable only when the item was left enabled.
                            browserIntent.setDataAndType(Uri.parse("https://www.meinvoice.vn/tra-cuu/DownloadHandler.ashx?Type=pdf&Code=" + inwardRequestDetailModel.getInvSearchString()), "application/pdf");
                            context.startActivity(Intent.createChooser(browserIntent, "Choose an Application"));
                            return true;
                        case R.id.menu_item_delivery_bill:
                            // The delivery bill, image and history screens all receive this
                            // request's id under inwardIdSelect; the image and history screens
                            // also get Key 2.
                            Intent intentInWard = new Intent(context, InwardActivity.class);
                            intentInWard.putExtra("inwardIdSelect", inwardRequestDetailModel.getId());
                            startActivity(intentInWard);
                            return true;
                        case R.id.menu_item_image:
                            Intent intentImage = new Intent(context, ImagesActivity.class);
                            intentImage.putExtra("Key", 2);
                            intentImage.putExtra("inwardIdSelect", inwardRequestDetailModel.getId());
                            startActivity(intentImage);
                            return true;
                        case R.id.menu_item_history:
                            Intent intentHistory = new Intent(context, HistoryActivity.class);
                            intentHistory.putExtra("Key", 2);
                            intentHistory.putExtra("inwardIdSelect", inwardRequestDetailModel.getId());
                            startActivity(intentHistory);
                            return true;
                        // Unknown items are still reported as handled, so the popup closes without
                        // further action.
                        default:
                            return true;
                    }
                }
            });
        }
    }

    /**
     * Copies header fields from the model into the views and decides which action areas to show.
     */
    private void initData() {
        tvTitleInwardOrderDetail.setText(inwardRequestDetailModel.getTransactionTypeName());
        tvStatus.setText(inwardRequestDetailModel.getStatusName());
        // Only the exact strings Red, Yellow and Green change the badge; any other value keeps the
        // layout's default background and text colour.
        if (inwardRequestDetailModel.getStatusColor().equals("Red")) {
            tvStatus.setBackground(getResources().getDrawable(R.drawable.ic_background_out_of_stock_waiting_for_export));
            tvStatus.setTextColor(getResources().getColor(R.color.dFF4D4D));
        } else if (inwardRequestDetailModel.getStatusColor().equals("Yellow")) {
            tvStatus.setBackground(getResources().getDrawable(R.drawable.ic_background_out_of_stock_still_owe));
            tvStatus.setTextColor(getResources().getColor(R.color.dFFAB36));
        } else if (inwardRequestDetailModel.getStatusColor().equals("Green")) {
            tvStatus.setBackground(getResources().getDrawable(R.drawable.ic_background_out_of_stock_complete));
            tvStatus.setTextColor(getResources().getColor(R.color.d00A850));
        }
        tvCompany.setText(inwardRequestDetailModel.getCompany());
        tvNumber.setText(inwardRequestDetailModel.getVoucherRefNo());
        // The invoice date is reformatted for display through CovertTime rather than shown as
        // received.
        tvDate.setText(CovertTime.formatDateTimeZone(inwardRequestDetailModel.getInvDate()));
        tvOutStockName.setText(inwardRequestDetailModel.getOutStockName());

        // Allow-transition 1 shows the action area, and transport-required 1 additionally reveals
        // the vehicle and driver rows; otherwise the action area keeps its layout visibility and
        // the view below the list is shown instead.
        if(inwardRequestDetailModel.getAllowTransition() == 1){
            lyContainerInwardRequestAction.setVisibility(View.VISIBLE);
            if(inwardRequestDetailModel.getTransportInfoRequire() == 1){
                lyContainerCarTransport.setVisibility(View.VISIBLE);
                lyContainerDriver.setVisibility(View.VISIBLE);
            }
        }else {
            vUnderRvProductItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 0 with an empty search string; the result arrives in getVehicleResult.
     */
    private void getVehicle() {
        centerCallApi.getVehicle(this, 0, "", fm);
    }

    /**
     * The isLastPage flag is not consulted; the dialog lists exactly the vehicles from this one
     * result.
     */
    @Override
    public void getVehicleResult(VehicleResult vehicleResult, boolean isLastPage) {
        vehicles.clear();
        vehicles.addAll(vehicleResult.getVehicle());
        ChooseVehicleDialog chooseVehicleDialog = new ChooseVehicleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("keyChoose", keyChooseVehicle);
        bundle.putString("titleChooseDialog", getResources().getString(R.string.label_title_car_transport_out_of_stock_date_order_detail));
        bundle.putParcelableArrayList("listSelectTwoLabel", vehicles);
        chooseVehicleDialog.setArguments(bundle);
        Common.showFragmentDialog(fm, chooseVehicleDialog, "choose_vehicle_dialog");
    }

    private void getDriverList() {
        // Builds an OData-style filter on the signed-in employee's organization code, left-padding
        // it with zeros to three characters: code 5 becomes OrganizationCode eq 005, 12 becomes
        // 012, and 1234 is used unchanged.
        EmployeeInformation employeeInformation = ((AdcApplication) getApplicationContext()).getEmployeeInformation();
        String filter = "";
        if (employeeInformation.getOrganizationCode().length() == 1) {
            filter = "OrganizationCode eq 00" + employeeInformation.getOrganizationCode();
        } else if (employeeInformation.getOrganizationCode().length() == 2) {
            filter = "OrganizationCode eq 0" + employeeInformation.getOrganizationCode();
        } else {
            filter = "OrganizationCode eq " + employeeInformation.getOrganizationCode();
        }
        centerCallApi.getDriver(this,0, filter, "", fm);
    }

    /**
     * Mirrors getVehicleResult: replaces the cached drivers and opens the driver chooser keyed
     * with keyChooseDriver.
     */
    @Override
    public void getDriverResult(DriverResult driverResult, boolean isLastPage) {
        drivers.clear();
        drivers.addAll(driverResult.getDriver());
        ChooseDriverDialog chooseDriverDialog = new ChooseDriverDialog();
        Bundle bundle = new Bundle();
        bundle.putString("keyChoose", keyChooseDriver);
        bundle.putString("titleChooseDialog", getResources().getString(R.string.label_title_driver_out_of_stock_date_order_detail));
        bundle.putParcelableArrayList("listSelectTwoLabel", drivers);
        chooseDriverDialog.setArguments(bundle);
        Common.showFragmentDialog(fm, chooseDriverDialog, "choose_driver_dialog");
    }

    /**
     * Called back by either chooser; the key decides which cast applies, and a key matching
     * neither is ignored.
     */
    @Override
    public void itemSelectTwoLabel(String key, ISelectTwoLabel itemSelect) {
        if (key.equals(keyChooseVehicle)) {
            vehicleChoose = (Vehicle) itemSelect;
            tvVehicle.setText(itemSelect.getFirstLabel());
            // The darker colour marks the row as filled once a choice is made.
            tvVehicle.setTextColor(getResources().getColor(R.color.d383F45));
        } else if (key.equals(keyChooseDriver)) {
            driverChoose = (Driver) itemSelect;
            tvDriver.setText(itemSelect.getFirstLabel());
            tvDriver.setTextColor(getResources().getColor(R.color.d383F45));
        }
    }

    /**
     * Posts the inward action for the whole request, sending every detail line with its actual
     * import quantity.
     */
    private void getInwardRequestAction(){
        String id = inwardRequestDetailModel.getId();
        List<InwardRequestDetail> inwardRequestDetails = inwardRequestDetailModel.getInwardRequestDetail();
        // Builds the JSON array by hand, putting a comma after every element except the last.
        // Details (a, 3) and (b, 5) give
        // [{"DetailId":"a","QuantityInward":3},{"DetailId":"b","QuantityInward":5}], and an empty
        // list gives [].
        String details = "[";
        for (int i = 0; i < inwardRequestDetails.size(); i++){
            if(i==(inwardRequestDetails.size() - 1)){
                details = details + "{\"DetailId\":\""+ inwardRequestDetails.get(i).getId() + "\",\"QuantityInward\":"+ inwardRequestDetails.get(i).getActualImport() +"}";
            }else {
                details = details + "{\"DetailId\":\""+ inwardRequestDetails.get(i).getId() + "\",\"QuantityInward\":"+ inwardRequestDetails.get(i).getActualImport() +"},";
            }
        }
        details = details + "]";

        // The creator is the user name cached in shared preferences under the user cache key.
        String Creator = Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName");
        String carNum = "";
        // An unchosen vehicle or driver is sent as an empty string, which is the normal case when
        // transport info is not required.
        if(vehicleChoose == null){
            carNum = "";
        }else {
            carNum = vehicleChoose.getVehicleNumber();
        }
        String driver = "";
        if(driverChoose == null ){
            driver = "";
        }else {
            driver = driverChoose.getFullName();
        }
        String Note = edtNote.getText().toString();
        // The note is read at send time, so edits made after picking a vehicle or driver are
        // included.
        InwardRequestActionPost body = new InwardRequestActionPost(id,details,Creator,carNum,driver,Note);
        centerCallApi.inwardRequestAction(this, body, fm);
    }

    /**
     * The result body is not inspected; a successful post simply triggers a reload of this request
     * by id.
     */
    @Override
    public void getInwardRequestAction(InwardRequestActionResult inwardRequestActionResult) {
        getInwardRequestDetailModel(inwardRequestDetailModel.getId());
    }

    /**
     * Runs only from the broadcast receiver, using the same creator and note sources as the inward
     * action.
     */
    private void inwardRequestClose(){
        String Creator = Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName");
        String Note = edtNote.getText().toString();
        InwardRequestClosePost body = new InwardRequestClosePost(inwardRequestDetailModel.getId(),Creator,Note);
        centerCallApi.inwardRequestClose(this, body, fm);
    }

    /**
     * As with the inward action, the reply leads straight to reloading the request.
     */
    @Override
    public void getInwardRequestClose(InwardRequestCloseResult inwardRequestCloseResult) {
        getInwardRequestDetailModel(inwardRequestDetailModel.getId());
    }

    private void getInwardRequestDetailModel(String Id){
        centerCallApi.getInwardRequestDetailModel(this,Id,fm);
    }
    /**
     * Restarts this screen with the reloaded model instead of updating views in place, so
     * initView, initData and the adapter all rebuild from fresh data. The parameter shadows the
     * field of the same name.
     */
    @Override
    public void getInwardRequestDetail(InwardRequestDetailModel inwardRequestDetailModel) {
        Intent intent = new Intent(context, BallotTransportActivity.class);
        // Clear-top removes activities above an existing instance of this screen, and the new-task
        // flag allows starting it from the stored context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.animation_activity_left_to_right,
                        R.anim.animation_activity_right_to_left).toBundle();
        intent.putExtra("inwardRequestDetailModel",inwardRequestDetailModel);
        context.startActivity(intent, bndlanimation);
        // Finishing the current instance leaves only the restarted copy showing the reloaded data.
        finish();
    }

    /**
     * Any broadcast matching the filter registered in onResume triggers the close request; the
     * intent's contents are not read.
     */
    private BroadcastReceiver messageReceiverAcceptInwardRequestClose = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            inwardRequestClose();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The receiver is not exported, so only broadcasts from this app can trigger a close. The
        // action string must match the one sent once the confirmation is accepted. It is
        // unregistered in onPause, so it is registered once while resumed.
        ContextCompat.registerReceiver(this, messageReceiverAcceptInwardRequestClose,
                new IntentFilter("ACCEPT_INWARD_REQUEST_CLOSE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so close broadcasts sent while this screen is
        // paused are not received.
        unregisterReceiver(messageReceiverAcceptInwardRequestClose);
    }
}
