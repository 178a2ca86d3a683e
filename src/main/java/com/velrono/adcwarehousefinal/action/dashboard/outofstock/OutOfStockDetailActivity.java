/*
 * Shows one outward stock request passed in through the launching intent and lets the user carry
 * it out or cancel it. onCreate reads the model first, then binds views, wires listeners, and
 * fills the product list and header from that model. Vehicle and driver lists are fetched from the
 * server and shown in choice dialogs, which report back through itemSelectTwoLabel. The action and
 * close requests go through CenterCallApi; their callbacks fetch the request again by id, and the
 * detail callback reopens this screen with the fresh model. The close request runs only when an
 * ACCEPT_OUTWARD_REQUEST_CLOSE broadcast arrives while the screen is resumed.
 */
package com.velrono.adcwarehousefinal.action.dashboard.outofstock;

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
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.action.dashboard.history.HistoryActivity;
import com.velrono.adcwarehousefinal.action.dashboard.image.ImagesActivity;
import com.velrono.adcwarehousefinal.adapter.outofstock.OutwardRequestDetailAdapter;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.common.CovertTime;
import com.velrono.adcwarehousefinal.dialog.ChooseDriverDialog;
import com.velrono.adcwarehousefinal.dialog.ChooseVehicleDialog;
import com.velrono.adcwarehousefinal.dialog.ConfirmMessageDialog;
import com.velrono.adcwarehousefinal.dialog.MessageDialog;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IDriver;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestAction;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestClose;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestDetail;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IVehicle;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabel;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabelConfirm;
import com.velrono.adcwarehousefinal.model.driver.Driver;
import com.velrono.adcwarehousefinal.model.driver.DriverResult;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;
import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestActionPost;
import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestActionResult;
import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestClosePost;
import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestCloseResult;
import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetail;
import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetailModel;
import com.velrono.adcwarehousefinal.model.vehicle.Vehicle;
import com.velrono.adcwarehousefinal.model.vehicle.VehicleResult;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the callback interfaces that CenterCallApi reports to, because every request below
 * passes this activity as its listener.
 */
public class OutOfStockDetailActivity extends BaseActivity implements IVehicle, IDriver, ISelectTwoLabelConfirm, IOutwardRequestAction, IOutwardRequestDetail, IOutwardRequestClose {
    private Context context;
    private FragmentManager fm;
    private TextView tvTitleOutOfStockOrderDetail,
            tvStatusOutOfStockOrderDetail,
            tvCompanyOutOfStockOrderDetail,
            tvNumberOutOfStockOrderDetail,
            tvDateOutOfStockOrderDetail,
            tvNameCustomerOutOfStockOrderDetail,
            tvVehicleOutOfStockOrderDetail,
            tvDriverOutOfStockOrderDetail,
            tvKeptFlagContent;
    private EditText edtNoteOutOfStockOrderDetail;
    private Button btnOutOfStockOrderDetail, btnCloseOutOfStockOrderDetail;
    private RecyclerView rvProductItemsOutOfStockOrderDetail;
    private OutwardRequestDetailAdapter productItemOutOfStockOrderDetailAdapter;
    private LinearLayout lyContainerHeaderOutOfStockDetail,
            lyContainerCarTransport,
            lyContainerDriver,
            clBackOutOfStockOrderDetail,
            lcVehicleOutOfStockOrderDetail,
            lcDriverOutOfStockOrderDetail,
            lyContainerOutwardRequestAction;
    private ImageButton ibBackOutOfStockOrderDetail, ibMenuRightOutOfStockOrderDetail;
    /**
     * Set once in onCreate from the intent extra and read by nearly every method; it is never
     * replaced in place, because a refreshed model reopens the screen instead.
     */
    private OutwardRequestDetailModel outwardRequestDetailModel;

    /**
     * These keys go into the choice dialogs' arguments and come back in itemSelectTwoLabel, which
     * is how a selection is routed to the vehicle or the driver.
     */
    private String keyChooseVehicle = "chooseVehicle";
    private String keyChooseDriver = "chooseDriver";
    /**
     * Reused across dialog openings; the result callbacks clear them before refilling, so opening
     * a picker twice does not duplicate entries.
     */
    private ArrayList<Driver> drivers = new ArrayList<>();
    private ArrayList<Vehicle> vehicles = new ArrayList<>();
    /**
     * Both stay null until the user picks something. The action button checks them, and
     * getOutwardRequestAction falls back to empty strings when they are null.
     */
    private Vehicle vehicleChoose;
    private Driver driverChoose;

    private View vUnderRvProductItemsOutOfStockOrderDetail;

    private CenterCallApi centerCallApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_stock_detail);
        // Must run before the init calls below, because initRecyclerView and initData dereference
        // the model straight away.
        outwardRequestDetailModel = getIntent().getParcelableExtra("outwardRequestDetailModel");
        fm = getSupportFragmentManager();
        context = this;
        centerCallApi = new CenterCallApi(context);
        // initView must come before initEvent, because the listeners are attached to the views it
        // looks up.
        initView();
        initEvent();
        initRecyclerView();
        initData();
    }

    private void initView() {
        tvTitleOutOfStockOrderDetail = findViewById(R.id.tvTitleOutOfStockOrderDetail);
        lyContainerHeaderOutOfStockDetail = findViewById(R.id.lyContainerHeaderOutOfStockDetail);
        lyContainerCarTransport = findViewById(R.id.lyContainerCarTransport);
        lyContainerDriver = findViewById(R.id.lyContainerDriver);
        clBackOutOfStockOrderDetail = findViewById(R.id.clBackOutOfStockOrderDetail);
        lcVehicleOutOfStockOrderDetail = findViewById(R.id.lcVehicleOutOfStockOrderDetail);
        lcDriverOutOfStockOrderDetail = findViewById(R.id.lcDriverOutOfStockOrderDetail);
        ibBackOutOfStockOrderDetail = findViewById(R.id.ibBackOutOfStockOrderDetail);
        ibMenuRightOutOfStockOrderDetail = findViewById(R.id.ibMenuRightOutOfStockOrderDetail);
        tvStatusOutOfStockOrderDetail = findViewById(R.id.tvStatusOutOfStockOrderDetail);
        tvCompanyOutOfStockOrderDetail = findViewById(R.id.tvCompanyOutOfStockOrderDetail);
        tvNumberOutOfStockOrderDetail = findViewById(R.id.tvNumberOutOfStockOrderDetail);
        tvDateOutOfStockOrderDetail = findViewById(R.id.tvDateOutOfStockOrderDetail);
        tvKeptFlagContent = findViewById(R.id.tvKeptFlagContent);
        tvNameCustomerOutOfStockOrderDetail = findViewById(R.id.tvNameCustomerOutOfStockOrderDetail);
        lyContainerOutwardRequestAction = findViewById(R.id.lyContainerOutwardRequestAction);
        tvVehicleOutOfStockOrderDetail = findViewById(R.id.tvVehicleOutOfStockOrderDetail);
        tvDriverOutOfStockOrderDetail = findViewById(R.id.tvDriverOutOfStockOrderDetail);
        edtNoteOutOfStockOrderDetail = findViewById(R.id.edtNoteOutOfStockOrderDetail);
        btnOutOfStockOrderDetail = findViewById(R.id.btnOutOfStockOrderDetail);
        btnCloseOutOfStockOrderDetail = findViewById(R.id.btnCloseOutOfStockOrderDetail);
        vUnderRvProductItemsOutOfStockOrderDetail = findViewById(R.id.vUnderRvProductItemsOutOfStockOrderDetail);

    }

    private void initEvent() {
        clBackOutOfStockOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ibBackOutOfStockOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ibMenuRightOutOfStockOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu only opens on KitKat or later; on older versions a tap on the button
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PopupMenu popup = new PopupMenu(OutOfStockDetailActivity.this, lyContainerHeaderOutOfStockDetail, Gravity.RIGHT);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.menu_out_of_stock_order_detail, popup.getMenu());
                    MenuItem menuItemPrintBill = popup.getMenu().findItem(R.id.menu_item_print_bill);
                    //block menu if invSearchString is null
                    if (outwardRequestDetailModel.getInvSearchString() == null) {
                        menuItemPrintBill.setEnabled(false);
                        SpannableString s = new SpannableString(menuItemPrintBill.getTitle().toString());
                        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dD9DBDD)), 0, s.length(), 0);
                        menuItemPrintBill.setTitle(s);

                    }
                    // Setting the click listener after show still works, because item clicks can
                    // only happen after the popup is displayed.
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menu_item_image:
                                    Intent intentImage = new Intent(context, ImagesActivity.class);
                                    // The image and history screens both get the integer extra
                                    // "Key" = 1 plus the request id under "outwardIdSelect".
                                    intentImage.putExtra("Key", 1);
                                    intentImage.putExtra("outwardIdSelect", outwardRequestDetailModel.getId());
                                    startActivity(intentImage);
                                    return true;
                                case R.id.menu_item_history:
                                    Intent intentHistory = new Intent(context, HistoryActivity.class);
                                    intentHistory.putExtra("Key", 1);
                                    intentHistory.putExtra("outwardIdSelect", outwardRequestDetailModel.getId());
                                    startActivity(intentHistory);
                                    return true;
                                case R.id.menu_item_print_bill:
                                    // The invoice search string is appended as the Code query
                                    // parameter of an external PDF download address, and the
                                    // result is offered to any app that can view PDFs.
                                    String baseUrlPrintInvoice = "https://www.meinvoice.vn/tra-cuu/DownloadHandler.ashx?Type=pdf&Code=" + outwardRequestDetailModel.getInvSearchString();
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setDataAndType(Uri.parse(baseUrlPrintInvoice), "application/pdf");
                                    // The chooser lets the user pick a PDF viewer or browser
                                    // instead of relying on a default handler.
                                    Intent chooserIntent = Intent.createChooser(browserIntent, "Choose an Application");
                                    context.startActivity(chooserIntent);
                                    return true;
                                case R.id.menu_item_delivery_bill:
                                    Intent intentOutWard = new Intent(context, OutwardActivity.class);
                                    intentOutWard.putExtra("outwardIdSelect", outwardRequestDetailModel.getId());
                                    startActivity(intentOutWard);
                                    return true;
                                default:
                                    return true;
                            }
                        }
                    });
                }
            }
        });

        lcVehicleOutOfStockOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVehicle();
            }
        });

        lcDriverOutOfStockOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDriver();
            }
        });

        btnOutOfStockOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When transport info is required, the vehicle is checked before the driver, so
                // only one error dialog appears at a time. Otherwise the action is sent with empty
                // vehicle and driver fields.
                if (outwardRequestDetailModel.getTransportInfoRequire() == 1) {
                    MessageDialog messageDialog = new MessageDialog();
                    Bundle bundle = new Bundle();
                    if (vehicleChoose == null) {
                        bundle.putString("type", Constant.TYPE_ERROR);
                        bundle.putString("message", context.getResources().getString(R.string.label_title_not_choose_vehicle));
                        messageDialog.setArguments(bundle);
                        Common.showFragmentDialog(fm, messageDialog, "message_dialog");
                    } else if (driverChoose == null) {
                        bundle.putString("type", Constant.TYPE_ERROR);
                        bundle.putString("message", context.getResources().getString(R.string.label_title_not_choose_driver));
                        messageDialog.setArguments(bundle);
                        Common.showFragmentDialog(fm, messageDialog, "message_dialog");
                    } else {
                        getOutwardRequestAction();
                    }
                } else {
                    getOutwardRequestAction();
                }
            }
        });

        btnCloseOutOfStockOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only asks for confirmation. The close request is sent later by the
                // broadcast receiver, not from here.
                ConfirmMessageDialog confirmMessageDialog = new ConfirmMessageDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "acceptOutwardRequestClose");
                bundle.putString("message", "Xác nhận hủy bỏ phiếu xuất kho " + outwardRequestDetailModel.getVoucherRefNo());
                confirmMessageDialog.setArguments(bundle);
                Common.showFragmentDialog(fm, confirmMessageDialog, "confirm_message_dialog");
            }
        });
    }

    private void initData() {
        tvTitleOutOfStockOrderDetail.setText(outwardRequestDetailModel.getTransactionTypeName());
        tvStatusOutOfStockOrderDetail.setText(outwardRequestDetailModel.getStatusName());
        // Only the exact strings "Red", "Yellow" and "Green" change the badge; any other value
        // keeps the layout's default look.
        if (outwardRequestDetailModel.getStatusColor().equals("Red")) {
            tvStatusOutOfStockOrderDetail.setBackground(getResources().getDrawable(R.drawable.ic_background_out_of_stock_waiting_for_export));
            tvStatusOutOfStockOrderDetail.setTextColor(getResources().getColor(R.color.dFF4D4D));

        } else if (outwardRequestDetailModel.getStatusColor().equals("Yellow")) {
            tvStatusOutOfStockOrderDetail.setBackground(getResources().getDrawable(R.drawable.ic_background_out_of_stock_still_owe));
            tvStatusOutOfStockOrderDetail.setTextColor(getResources().getColor(R.color.dFFAB36));
        } else if (outwardRequestDetailModel.getStatusColor().equals("Green")) {
            tvStatusOutOfStockOrderDetail.setBackground(getResources().getDrawable(R.drawable.ic_background_out_of_stock_complete));
            tvStatusOutOfStockOrderDetail.setTextColor(getResources().getColor(R.color.d00A850));
        }
        tvCompanyOutOfStockOrderDetail.setText(outwardRequestDetailModel.getCompany());
        tvNumberOutOfStockOrderDetail.setText(outwardRequestDetailModel.getVoucherRefNo());
        tvDateOutOfStockOrderDetail.setText(CovertTime.formatDateTimeZone(outwardRequestDetailModel.getInvDate()));
        tvNameCustomerOutOfStockOrderDetail.setText(outwardRequestDetailModel.getAccountObjectName());
        // The action panel appears only when transition is allowed (value 1). The vehicle and
        // driver rows also need transport info to be required. When transition is not allowed, the
        // divider under the product list is shown instead.
        if (outwardRequestDetailModel.getAllowTransition() == 1) {
            lyContainerOutwardRequestAction.setVisibility(View.VISIBLE);
            if (outwardRequestDetailModel.getTransportInfoRequire() == 1) {
                lyContainerCarTransport.setVisibility(View.VISIBLE);
                lyContainerDriver.setVisibility(View.VISIBLE);
            }
        } else {
            vUnderRvProductItemsOutOfStockOrderDetail.setVisibility(View.VISIBLE);
        }
        // The kept-flag notice starts hidden in the layout and is shown only when the flag equals
        // 1.
        if (outwardRequestDetailModel.getKeptFlag() == 1) {
            tvKeptFlagContent.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        // The recycler view is looked up here rather than in initView. Because the adapter
        // receives the model's own detail list, getOutwardRequestAction later reads each item's
        // actual export from the same objects shown in the list.
        rvProductItemsOutOfStockOrderDetail = findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProductItemsOutOfStockOrderDetail.setLayoutManager(linearLayoutManager);
        productItemOutOfStockOrderDetailAdapter = new OutwardRequestDetailAdapter(
                context,
                outwardRequestDetailModel.getOutwardRequestDetail(),
                outwardRequestDetailModel.getStatusCode(),
                outwardRequestDetailModel.getAllowTransition()
        );
        rvProductItemsOutOfStockOrderDetail.setAdapter(productItemOutOfStockOrderDetailAdapter);
    }

    private void getVehicle() {
        // Requests page 0 with an empty search string; the answer arrives in getVehicleResult.
        centerCallApi.getVehicle(this, 0, "", fm);
    }

    @Override
    public void getVehicleResult(VehicleResult vehicleResult, boolean isLastPage) {
        vehicles.clear();
        vehicles.addAll(vehicleResult.getVehicle());
        ChooseVehicleDialog chooseVehicleDialog = new ChooseVehicleDialog();
        Bundle bundleDialog = new Bundle();
        bundleDialog.putString("keyChoose", keyChooseVehicle);
        bundleDialog.putString("titleChooseDialog", getResources().getString(R.string.label_title_car_transport_out_of_stock_date_order_detail));
        bundleDialog.putParcelableArrayList("listSelectTwoLabel", vehicles);
        chooseVehicleDialog.setArguments(bundleDialog);
        Common.showFragmentDialog(fm, chooseVehicleDialog, "choose_vehicle_dialog");
    }

    private void getDriver() {
        // Casts the application object to AdcApplication to read the signed-in employee's
        // organization code.
        EmployeeInformation employeeInformation = ((AdcApplication) getApplicationContext()).getEmployeeInformation();
        String oData = "";
        // Left-pads the organization code to three characters in the filter. For example, "5"
        // becomes "OrganizationCode eq 005" and "12" becomes "OrganizationCode eq 012". A code of
        // three or more characters is used as is, for example "OrganizationCode eq 123".
        if (employeeInformation.getOrganizationCode().length() == 1) {
            oData = "OrganizationCode eq 00" + employeeInformation.getOrganizationCode();
        } else if (employeeInformation.getOrganizationCode().length() == 2) {
            oData = "OrganizationCode eq 0" + employeeInformation.getOrganizationCode();
        } else {
            oData = "OrganizationCode eq " + employeeInformation.getOrganizationCode();
        }
        centerCallApi.getDriver(this, 0, oData, "", fm);
    }

    @Override
    public void getDriverResult(DriverResult driverResult, boolean isLastPage) {
        drivers.clear();
        drivers.addAll(driverResult.getDriver());
        ChooseDriverDialog chooseDriverDialog = new ChooseDriverDialog();
        Bundle bundleDialog = new Bundle();
        bundleDialog.putString("keyChoose", keyChooseDriver);
        bundleDialog.putString("titleChooseDialog", getResources().getString(R.string.label_title_driver_out_of_stock_date_order_detail));
        bundleDialog.putParcelableArrayList("listSelectTwoLabel", drivers);
        chooseDriverDialog.setArguments(bundleDialog);
        Common.showFragmentDialog(fm, chooseDriverDialog, "choose_driver_dialog");
    }

    @Override
    public void itemSelectTwoLabel(String key, ISelectTwoLabel itemSelect) {
        // Picking a vehicle that has a driver id also replaces the driver with one built from the
        // vehicle's driver fields. Picking a vehicle without a driver leaves any earlier driver
        // choice in place, and a later driver pick overrides either.
        if (key.equals(keyChooseVehicle)) {
            vehicleChoose = (Vehicle) itemSelect;
            tvVehicleOutOfStockOrderDetail.setText(itemSelect.getFirstLabel());
            tvVehicleOutOfStockOrderDetail.setTextColor(getResources().getColor(R.color.d383F45));
            if (vehicleChoose.getDriverId() != null) {
                driverChoose = new Driver(vehicleChoose.getDriverId(), vehicleChoose.getOrganizationId(), vehicleChoose.getFullName());
                tvDriverOutOfStockOrderDetail.setText(driverChoose.getFullName());
                tvDriverOutOfStockOrderDetail.setTextColor(getResources().getColor(R.color.d383F45));
            }
        } else if (key.equals(keyChooseDriver)) {
            driverChoose = (Driver) itemSelect;
            tvDriverOutOfStockOrderDetail.setText(itemSelect.getFirstLabel());
            tvDriverOutOfStockOrderDetail.setTextColor(getResources().getColor(R.color.d383F45));
        }
    }

    private void getOutwardRequestAction() {

        String outwardRequestId = outwardRequestDetailModel.getId();

        List<OutwardRequestDetail> productItemOutOfStockOrderDetails = outwardRequestDetailModel.getOutwardRequestDetail();
        // Builds the details JSON array by hand, adding a comma after every element except the
        // last. For example, items "a" with 3 and "b" with 0 give
        // [{"DetailId":"a","QuantityOutward":3},{"DetailId":"b","QuantityOutward":0}]. An empty
        // list gives "[]".
        String details = "[";
        for (int i = 0; i < productItemOutOfStockOrderDetails.size(); i++) {
            if (i == productItemOutOfStockOrderDetails.size() - 1) {
                details += "{\"DetailId\":\""
                        + productItemOutOfStockOrderDetails.get(i).getId() + "\",\"QuantityOutward\":"
                        + productItemOutOfStockOrderDetails.get(i).getActualExport() + "}";
            } else {
                details += "{\"DetailId\":\""
                        + productItemOutOfStockOrderDetails.get(i).getId() + "\",\"QuantityOutward\":"
                        + productItemOutOfStockOrderDetails.get(i).getActualExport() + "},";
            }
        }
        details += "]";

        // The user name is read from the cached user preferences, and the note text is sent as the
        // description with both the action and the close requests.
        String userName = Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName");

        // Vehicle and driver fields default to empty strings, so a request that does not need
        // transport info still carries a value in every field.
        String vehicleNumber = "";
        String vehicleId = "";
        if (vehicleChoose != null) {
            vehicleNumber = vehicleChoose.getVehicleNumber();
            vehicleId = vehicleChoose.getId();
        }

        String driverName = "";
        String driverId = "";
        String organizationId = "";
        if (driverChoose != null) {
            driverName = driverChoose.getFullName();
            driverId = driverChoose.getId();
            organizationId = driverChoose.getOrganizationId();
        }

        String description = edtNoteOutOfStockOrderDetail.getText().toString();

        OutwardRequestActionPost outwardRequestActionPost = new OutwardRequestActionPost(
                outwardRequestId,
                details,
                userName,
                vehicleNumber, driverName,
                description,
                vehicleId,
                driverId,
                organizationId);

        centerCallApi.outwardRequestAction(this, outwardRequestActionPost, fm);
    }

    @Override
    public void getOutwardRequestAction(OutwardRequestActionResult outwardRequestActionResult) {
        getOutwardRequestDetailModel(outwardRequestDetailModel.getId());
    }

    private void outwardRequestClose() {
        // Sends the close with the request id, the cached user name and the current note. It is
        // called only from the broadcast receiver.
        String userName = Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName");

        String description = edtNoteOutOfStockOrderDetail.getText().toString();

        OutwardRequestClosePost outwardRequestClosePost = new OutwardRequestClosePost(
                outwardRequestDetailModel.getId(),
                userName,
                description);

        centerCallApi.outwardRequestClose(this, outwardRequestClosePost, fm);
    }

    @Override
    public void getOutwardRequestClose(OutwardRequestCloseResult outwardRequestCloseResult) {
        getOutwardRequestDetailModel(outwardRequestDetailModel.getId());
    }

    private void getOutwardRequestDetailModel(String id) {
        centerCallApi.getOutwardRequestDetailModel(this, id, fm);
    }

    @Override
    public void getOutwardRequestDetail(OutwardRequestDetailModel outwardRequestDetailModel) {
        Intent intent = new Intent(context, OutOfStockDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("outwardRequestDetailModel", outwardRequestDetailModel);
        context.startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered as not exported, so only broadcasts from inside this app
        // reach it. It is unregistered in onPause, so it is registered once while resumed.
        ContextCompat.registerReceiver(this, messageReceiverAcceptOutwardRequestClose, new IntentFilter("ACCEPT_OUTWARD_REQUEST_CLOSE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        super.onPause();
        unregisterReceiver(messageReceiverAcceptOutwardRequestClose);
    }

    /**
     * Created when the activity is constructed, so it exists before onResume registers it. Each
     * matching broadcast sends one close request.
     */
    private BroadcastReceiver messageReceiverAcceptOutwardRequestClose = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            outwardRequestClose();
        }
    };
}
