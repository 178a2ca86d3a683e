/*
 * Shows a paged, searchable list of outward requests for the employee's organization, split over
 * three status tabs. Tab clicks, the search field and button, pull-to-refresh and both broadcasts
 * all lead to refreshOrderList, which resets skip and outOfData before getOutwardRequest builds a
 * filter from type and sends the request through CenterCallApi; scrolling to the bottom instead
 * advances skip and sends the same call. Replies land in getOutwardRequestList, which fills
 * outwardRequests, the same list the adapter was built with. onCreate must run before
 * onCreateView, because the adapter and the API client need context and fm, and initRecyclerView
 * must run before initEvent, which adds a scroll listener to rvOutOfStockList.
 */
package com.velrono.adcwarehousefinal.action.dashboard.outofstock;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.adapter.outofstock.OrderListOutOfStockAdapter;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestList;
import com.velrono.adcwarehousefinal.model.outwardrequest.OutwardRequest;
import com.velrono.adcwarehousefinal.model.outwardrequest.OutwardRequestListResult;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.ArrayList;
import java.util.List;

public class OutOfStockTabFragment extends Fragment implements IOutwardRequestList {

    private Context context;
    private FragmentManager fm;
    private CenterCallApi centerCallApi;
    private EditText edtSearchItem;
    private ImageButton ibSearchItem;
    private TextView tvTabOutOfStockAll, tvTabAllOutOfStockWaitingForExport, tvTabOutOfStockExportMissing;
    private View vBottomTabOutOfStockAll, vBottomTabOutOfStockWaitingForExport, vBottomTabOutOfStockExportMissing;
    private SwipeRefreshLayout swipeToRefresh;
    private RecyclerView rvOutOfStockList;
    private LinearLayoutManager linearLayoutRecycleView;
    private OrderListOutOfStockAdapter rvOutOfStockListAdapter;
    private List<OutwardRequest> outwardRequests = new ArrayList<>();
    /**
     * type picks the tab and the filter: 1 is awaiting, 2 is part, and any other value (3 from the
     * tab, 0 from a broadcast) adds no status clause; skip is the offset of the page last
     * requested.
     */
    private int type = 1, skip;
    /** Numbers the list requests: only the reply to the newest one is shown. */
    private int requestNumber;
    private String filterOrder = "", searchText = "";
    /**
     * outOfData comes from the last reply and stops scroll paging; statusSearchButton true means
     * the button shows the search icon, false means it shows the exit icon and clears on its next
     * press; loading is true from sending a request until a current reply arrives.
     */
    private boolean outOfData, statusSearchButton = true, loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        fm = getActivity().getSupportFragmentManager();
        centerCallApi = new CenterCallApi(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_2, container, false);

        initView(rootView);
        initRecyclerView(rootView);
        initEvent();
        initData();

        return rootView;
    }

    private void initView(View rootView) {
        edtSearchItem = rootView.findViewById(R.id.edtSearchItem);
        ibSearchItem = rootView.findViewById(R.id.ibSearchItem);
        tvTabAllOutOfStockWaitingForExport = rootView.findViewById(R.id.tvTabAllOutOfStockWaitingForExport);
        vBottomTabOutOfStockWaitingForExport = rootView.findViewById(R.id.vBottomTabOutOfStockWaitingForExport);
        tvTabOutOfStockExportMissing = rootView.findViewById(R.id.tvTabOutOfStockExportMissing);
        vBottomTabOutOfStockExportMissing = rootView.findViewById(R.id.vBottomTabOutOfStockExportMissing);
        tvTabOutOfStockAll = rootView.findViewById(R.id.tvTabOutOfStockAll);
        vBottomTabOutOfStockAll = rootView.findViewById(R.id.vBottomTabOutOfStockAll);
        swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh);
        swipeToRefresh.setColorSchemeResources(R.color.d00A850);
    }

    private void initEvent() {
        edtSearchItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Fires on the IME Search or Done action, or on a hardware Enter key-down; event is null
        // for IME actions, which both null checks allow, while Shift+Enter is ignored.
        edtSearchItem.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null &&
                            event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || !event.isShiftPressed()) {
                    // the user is done typing.
                    if (edtSearchItem.getText().length() > 0) {
                        // Only a non-empty query turns the button into a clear button; an empty
                        // query still refreshes the list but leaves the search icon.
                        statusSearchButton = false;
                        ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_exit));
                    }
                    refreshOrderList();
                    Common.hideSoftKeyboard(getActivity(), edtSearchItem);
                    return true; // consume.
                }
            }
            return false; // pass on to other listeners.
        });

        // These numbers are the type values read by getOrderListFilter and activeTabOutOfStock.
        tvTabAllOutOfStockWaitingForExport.setOnClickListener(view -> activeTabFetchData(1));
        tvTabOutOfStockExportMissing.setOnClickListener(view -> activeTabFetchData(2));
        tvTabOutOfStockAll.setOnClickListener(view -> activeTabFetchData(3));

        // The button toggles: on the first press it searches with the current text, and on the
        // next it empties the field before refreshOrderList, so that refresh sends an empty search
        // text.
        ibSearchItem.setOnClickListener(view -> {
            Common.hideSoftKeyboard(getActivity(), edtSearchItem);
            if (statusSearchButton) {
                statusSearchButton = false;
                ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_exit));
            }
            else {
                statusSearchButton = true;
                ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_search));
                edtSearchItem.setText("");
            }
            refreshOrderList();
        });

        rvOutOfStockList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the list cannot scroll further down, scrolling has
                // settled, and the last response did not report the end of the data.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !outOfData) {
                    // Pages advance by 20, so the third page is requested with skip 40. While a
                    // reply is still awaited, the same page is asked for again in its place.
                    if (!loading) skip = skip + Constant.MAX_PAGE_ELEMENT;
                    getOutwardRequest();
                }
            }
        });

        // The spinner is cleared as soon as refreshOrderList returns, without waiting for the
        // reply callback.
        swipeToRefresh.setOnRefreshListener(() -> {
            swipeToRefresh.setRefreshing(true);
            refreshOrderList();
            swipeToRefresh.setRefreshing(false);
        });
    }

    private void initRecyclerView(View rootView) {
        rvOutOfStockList = rootView.findViewById(R.id.rvOutOfStockList);
        // The top padding is the toolbar height plus the tab height, so the first row starts below
        // both.
        int topMargin = Common.getToolbarHeight(getActivity()) + Common.getTabsHeight(getActivity());
        linearLayoutRecycleView = new LinearLayoutManager(getActivity());
        rvOutOfStockList.setPadding(rvOutOfStockList.getPaddingLeft(),topMargin,rvOutOfStockList.getPaddingRight(),rvOutOfStockList.getPaddingBottom());
        rvOutOfStockList.setLayoutManager(linearLayoutRecycleView);
        // The adapter holds the same outwardRequests instance that getOutwardRequestList clears
        // and fills, so notifyDataSetChanged alone shows new data.
        rvOutOfStockListAdapter = new OrderListOutOfStockAdapter(context, outwardRequests, fm);
        rvOutOfStockList.setAdapter(rvOutOfStockListAdapter);
    }

    /**
     * Colors the selected tab's text and underline with d00A850 and resets the other two to
     * d8D94A0 text on a white underline; any type other than 1 or 2 selects the all tab.
     */
    private void activeTabOutOfStock() {
        if(type == 1) {
            tvTabAllOutOfStockWaitingForExport.setTextColor(getResources().getColor(R.color.d00A850));
            vBottomTabOutOfStockWaitingForExport.setBackgroundColor(getResources().getColor(R.color.d00A850));
            tvTabOutOfStockExportMissing.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabOutOfStockExportMissing.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabOutOfStockAll.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabOutOfStockAll.setBackgroundColor(getResources().getColor(R.color.white));
        }
        else if(type == 2) {
            tvTabAllOutOfStockWaitingForExport.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabOutOfStockWaitingForExport.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabOutOfStockExportMissing.setTextColor(getResources().getColor(R.color.d00A850));
            vBottomTabOutOfStockExportMissing.setBackgroundColor(getResources().getColor(R.color.d00A850));
            tvTabOutOfStockAll.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabOutOfStockAll.setBackgroundColor(getResources().getColor(R.color.white));
        }
        else {
            tvTabAllOutOfStockWaitingForExport.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabOutOfStockWaitingForExport.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabOutOfStockExportMissing.setTextColor(getResources().getColor(R.color.d8D94A0));
            vBottomTabOutOfStockExportMissing.setBackgroundColor(getResources().getColor(R.color.white));
            tvTabOutOfStockAll.setTextColor(getResources().getColor(R.color.d00A850));
            vBottomTabOutOfStockAll.setBackgroundColor(getResources().getColor(R.color.d00A850));
        }
    }

    private void initData() {
        getOutwardRequest();
    }

    /**
     * Resetting skip to 0 makes the reply replace the list instead of appending, and clearing
     * outOfData lets scroll paging start again.
     */
    private void refreshOrderList() {
        skip = 0;
        outOfData = false;
        getOutwardRequest();
    }

    /**
     * Create filter follow type
     * @return filterOrder
     */
    private String getOrderListFilter() {
        // For type 1 the result is the ParentId clause followed by " and StatusCode eq 'Outward
        // Awaiting'"; for type 3 only the ParentId clause is kept, so every status of the
        // organization is listed.
        String filterOrder = "ParentId eq '" + ((AdcApplication) context.getApplicationContext()).getEmployeeInformation().getOrganizationId() + "'";
        if(type == 1) filterOrder+= " and StatusCode eq 'Outward Awaiting'";
        else if(type == 2) filterOrder+= " and StatusCode eq 'Outward Part'";
        return filterOrder;
    }

    private void getOutwardRequest() {
        filterOrder = getOrderListFilter();
        // The search text is read from the field at send time, so a later page in a search uses
        // whatever the field holds when the user scrolls.
        searchText = Common.deAccent(edtSearchItem.getText().toString());
        // A reply to an older request (a page or query asked for again or replaced since) is
        // dropped, so pages are not appended out of order nor mixed into a refreshed list.
        int request = ++requestNumber;
        loading = true;
        centerCallApi.getOutwardRequest((result, outOfData) -> {
            if (request == requestNumber) getOutwardRequestList(result, outOfData);
        }, filterOrder, skip, searchText, fm);
    }

    @Override
    public void getOutwardRequestList(OutwardRequestListResult outwardRequestListResult, boolean outOfData) {
        this.outOfData = outOfData;
        loading = false;
        // skip is read when the reply arrives: at 0 the list is replaced, and at 20 the 20 new
        // rows are appended after the existing ones.
        if(this.skip == 0) outwardRequests.clear();
        outwardRequests.addAll(outwardRequestListResult.getOutwardRequest());
        rvOutOfStockListAdapter.notifyDataSetChanged();
    }

    /*Receiver update data when organization name changed*/
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOrderList();
        }
    };

    private BroadcastReceiver mMessageReceiverFromReportOutwardDashboard = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, which activeTabFetchData treats as the all tab and
            // getOrderListFilter sends without a status clause.
            type = intent.getIntExtra("type", 0);
            activeTabFetchData(type);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Receivers are registered here and unregistered in onPause, so broadcasts are handled
        // only while the fragment is resumed; the two calls must stay paired, since unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(mMessageReceiver,new IntentFilter("UPDATE_ORGANIZATION_NAME"));
        getActivity().registerReceiver(mMessageReceiverFromReportOutwardDashboard,new IntentFilter("UPDATE_DATA_FROM_REPORT_OUTWARD_DASHBOARD"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mMessageReceiver);
        getActivity().unregisterReceiver(mMessageReceiverFromReportOutwardDashboard);
    }

    /**
     * type is set first because both activeTabOutOfStock and the refreshed request read it.
     */
    private void activeTabFetchData(int newType) {
        type = newType;
        activeTabOutOfStock();
        refreshOrderList();
    }
}
