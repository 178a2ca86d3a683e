/*
 * Shows the on-hand item list for the employee's organization, filtered by one of three status
 * codes picked with tabs and by optional search text. Tab taps, the search key and button, swipes
 * and the organization-update broadcast all go through refreshData, which maps flag to a status
 * code and posts the organization id, status and search text. callApiWarehouseOnhand numbers each
 * request and passes only the newest reply to getWarehouseOnhandResult, which parses the item list
 * with Gson and refills the list the adapter shows. onCreate must run before onCreateView, since
 * it sets the context, fragment manager, API client and employee information every request uses.
 */
package com.velrono.adcwarehousefinal.action.dashboard.onhand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.adapter.onhand.OnHandListAdapter;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IWarehouseOnhand;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WareHouseOnhandItem;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandList;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandPost;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandResult;
import com.velrono.adcwarehousefinal.server.CenterCallApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OnHandTabFragment extends Fragment implements IWarehouseOnhand {

    private EditText edtSearchItem;
    private ImageButton ibSearchItem;
    /**
     * True while the button shows the search icon, so the next tap enters search mode; false while
     * it shows the exit icon, so the next tap clears the text.
     */
    private boolean statusSearchButton = true;
    private TextView tvTabThanhSon;
    private View vBottomTabThanhSon;
    private TextView tvTabADC;
    private View vBottomTabADC;
    private TextView tvTabSendAgency;
    private View vBottomTabSendAgency;
    private RecyclerView rvInventoryList;
    private SwipeRefreshLayout swipeToRefresh;

    private OnHandListAdapter inventoryListAdapter;
    /**
     * Backing list given to the adapter; getWarehouseOnhandResult appends each reply's items here
     * before notifying the adapter.
     */
    private List<WareHouseOnhandItem> wareHouseOnhandItem = new ArrayList<>();

    private Context context;
    private CenterCallApi centerCallApi;
    private FragmentManager fm;
    private EmployeeInformation employeeInformation;

    /**
     * Status codes sent for flag 0, 1 and 2.
     */
    private String ts = "TS";
    private String adc = "ADC";
    private String kept = "KEPT";
    /**
     * Search text as read from the field when the last request was built.
     */
    private String search = "";
    /**
     * Selects the status in refreshData: 0 gives ts, 1 gives adc, 2 gives kept, and any other
     * value sends an empty status.
     */
    private int flag = 0;
    /** Numbers the on-hand requests: only the reply to the newest one is shown. */
    private int requestNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Passed to every on-hand API call.
        fm = getActivity().getSupportFragmentManager();
        centerCallApi = new CenterCallApi(context);
        // Its organization id is read again for every request, in initData and refreshData alike.
        employeeInformation = ((AdcApplication) context.getApplicationContext()).getEmployeeInformation();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_4, container, false);
        // Views must be bound before the adapter and listeners are attached; initData runs last so
        // the first request goes out once everything exists.
        initView(view);
        initRecyclerView();
        initEvent();
        initData();
        return view;
    }

    private void initView(View view) {
        edtSearchItem = view.findViewById(R.id.edtSearchItem);
        ibSearchItem = view.findViewById(R.id.ibSearchItem);
        tvTabThanhSon = view.findViewById(R.id.tvTabThanhSon);
        vBottomTabThanhSon = view.findViewById(R.id.vBottomTabThanhSon);
        tvTabADC = view.findViewById(R.id.tvTabADC);
        vBottomTabADC = view.findViewById(R.id.vBottomTabADC);
        tvTabSendAgency = view.findViewById(R.id.tvTabSendAgency);
        vBottomTabSendAgency = view.findViewById(R.id.vBottomTabSendAgency);
        rvInventoryList = view.findViewById(R.id.rvInventoryList);
        swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
        swipeToRefresh.setColorSchemeResources(R.color.d00A850);
    }

    /**
     * The first load always uses the ts status with empty search; flag is reset so later refreshes
     * also start from the first tab.
     */
    private void initData() {
        search = "";
        callApiWarehouseOnhand(new WarehouseOnhandPost(employeeInformation.getOrganizationId(), ts, search));
        flag = 0;
    }

    private void initEvent() {
        edtSearchItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtSearchItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and search come from the soft keyboard with a possibly null event, so the
                // Enter key check needs the null test.
                if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                        (actionId == EditorInfo.IME_ACTION_SEARCH)
                        ||
                        (event != null
                                && event.getAction() == KeyEvent.ACTION_DOWN
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Shift+Enter is not consumed and is left to the editor.
                    if (event != null && event.isShiftPressed()) {
                        return false;
                    }
                    // With text present the button switches to exit mode; with an empty field the
                    // list still reloads, with empty search and the button unchanged.
                    if (edtSearchItem.getText().length() > 0) {
                        statusSearchButton = false;
                        ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_exit));
                    }
                    refreshData();

                    Common.hideSoftKeyboard(getActivity(), edtSearchItem);
                    return true; // consume.
                }
                return false;
            }
        });

        tvTabThanhSon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab indexes 1 to 3 map to flags 0 to 2; flag must be set before refreshData,
                // which reads it.
                activeTabInventory(1);
                flag = 0;
                refreshData();
            }
        });

        tvTabADC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeTabInventory(2);
                flag = 1;
                refreshData();
            }
        });
        tvTabSendAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeTabInventory(3);
                flag = 2;
                refreshData();
            }
        });

        ibSearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.hideSoftKeyboard(getActivity(), edtSearchItem);
                // First tap only swaps to the exit icon and reloads with the current text; the
                // next tap clears the field first, so that reload sends an empty search.
                if (statusSearchButton) {
                    statusSearchButton = false;
                    ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_exit));
                } else {
                    statusSearchButton = true;
                    ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_search));
                    edtSearchItem.setText("");
                }
                refreshData();
            }
        });
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared as soon as refreshData returns.
                swipeToRefresh.setRefreshing(true);
                refreshData();
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    private void refreshData() {
        // Text is read fresh each time, so a tab change keeps the filter: with "abc" typed and the
        // ADC tab tapped, the post carries the organization id, "ADC" and "abc".
        search = edtSearchItem.getText().toString();
        String status;
        if (flag == 0) {
            status = ts;
        } else if (flag == 1) {
            status = adc;
        } else if (flag == 2) {
            status = kept;
        } else {
            status = "";
        }

        callApiWarehouseOnhand(new WarehouseOnhandPost(employeeInformation.getOrganizationId(), status, search));
    }

    private void initRecyclerView() {
        // The list's top padding becomes toolbar height plus tab height; other paddings are kept.
        int toltalHeight = Common.getToolbarHeight(getActivity()) + Common.getTabsHeight(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvInventoryList.setPadding(rvInventoryList.getPaddingLeft(), toltalHeight,
                rvInventoryList.getPaddingRight(), rvInventoryList.getPaddingBottom());
        rvInventoryList.setLayoutManager(linearLayoutManager);
        inventoryListAdapter = new OnHandListAdapter(context, wareHouseOnhandItem);
        rvInventoryList.setAdapter(inventoryListAdapter);
    }

    /**
     * Gives the chosen tab d00A850 text and underline and the other two d8D94A0 text with white
     * underlines; an index outside 1 to 3 changes nothing.
     */
    private void activeTabInventory(int index) {
        if (index == 1) {
            tvTabThanhSon.setTextColor(getResources().getColor(R.color.d00A850));
            vBottomTabThanhSon.setBackgroundColor(getResources().getColor(R.color.d00A850));
            tvTabADC.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabADC.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabSendAgency.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabSendAgency.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (index == 2) {
            tvTabThanhSon.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabThanhSon.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabADC.setTextColor(getResources().getColor(R.color.d00A850));
            vBottomTabADC.setBackgroundColor(getResources().getColor(R.color.d00A850));
            tvTabSendAgency.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabSendAgency.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (index == 3) {
            tvTabThanhSon.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabThanhSon.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabADC.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabADC.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabSendAgency.setTextColor(getResources().getColor(R.color.d00A850));
            vBottomTabSendAgency.setBackgroundColor(getResources().getColor(R.color.d00A850));
        }
    }

    private void callApiWarehouseOnhand(WarehouseOnhandPost warehouseOnhandPost) {
        // A reply to an older request (a tab, search or organization replaced since) is dropped,
        // so it cannot replace the list of the newest one.
        final int request = ++requestNumber;
        centerCallApi.getWarehouseOnhand(new IWarehouseOnhand() {
            @Override
            public void getWarehouseOnhandResult(WarehouseOnhandResult result) {
                // Hands the reply to the fragment's own implementation of the interface.
                if (request == requestNumber) OnHandTabFragment.this.getWarehouseOnhandResult(result);
            }
        }, warehouseOnhandPost, fm);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the receiver listens only while the
        // fragment is resumed, and each register has its matching unregister.
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_ORGANIZATION_NAME"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void getWarehouseOnhandResult(WarehouseOnhandResult warehouseOnhandResult) {
        // Only the first element of the reply is read; its item list text is wrapped as the value
        // of an "ItemList" key, so text like [{...}] becomes {"ItemList" :[{...}]}, which Gson
        // maps onto WarehouseOnhandList.
        String stringResult = "{\"ItemList\" :" + warehouseOnhandResult.getWarehouseOnhand().get(0).getItemList() + "}";
        WarehouseOnhandList warehouseOnhandList = new Gson().fromJson(stringResult, WarehouseOnhandList.class);
        // The adapter is cleared before the new items are appended to its backing list, and
        // notifyDataSetChanged redraws all rows.
        inventoryListAdapter.clear();
        wareHouseOnhandItem.addAll(warehouseOnhandList.getWareHouseOnhandItemList());
        inventoryListAdapter.notifyDataSetChanged();
    }

    /**
     * Any broadcast with this action reloads using the current tab and search text.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

}
