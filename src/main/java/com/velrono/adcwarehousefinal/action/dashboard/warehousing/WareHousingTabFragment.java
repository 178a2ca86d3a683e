/*
 * Lists inward requests for the employee's organization under three tabs, with text search, swipe
 * refresh and page-by-page loading on scroll. Every fetch goes through getInwardRequest, which
 * builds a filter string from the current tab and sends it with the skip offset and the
 * de-accented search text. Replies come back to getInwardRequestList, which resets the list when
 * skip is 0 and appends otherwise. Tab taps, search, swipe, the two broadcasts and the scroll
 * listener all end in getInwardRequest. All of them except the scroll listener go through
 * refreshData, which first resets skip and outOfData.
 */
package com.velrono.adcwarehousefinal.action.dashboard.warehousing;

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
import com.velrono.adcwarehousefinal.adapter.warehousing.WareHousingAdapter;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestList;
import com.velrono.adcwarehousefinal.model.inwardrequest.InwardRequest;
import com.velrono.adcwarehousefinal.model.inwardrequest.InwardRequestListResult;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.ArrayList;
import java.util.List;

public class WareHousingTabFragment extends Fragment implements IInwardRequestList {
    // UI
    private RecyclerView rvWareHousingList;
    private SwipeRefreshLayout swipeToRefresh;
    private TextView tvTabWaitingForWarehousing, tvTabInsufficientInventoryWarehousing, tvTabWarehousingAll;
    private View vBottomTabWaitingForWarehousing, vBottomTabInsufficientInventoryWarehousing, vBottomTabWarehousingAll;
    //UI Search
    private EditText edtSearchItem;
    private ImageButton ibSearchItem;
    // Param
    private Context context;
    private FragmentManager fm;
    // Variable
    private boolean statusSearchButton = true, outOfData, loading;
    private String filterOrder = "", searchText = "";
    /**
     * type selects the tab and the filter: 1 and 2 add a status clause, and any other value lists
     * every status. skip is the row offset sent with each request.
     */
    private int type = 1, skip;
    // Numbers the list requests: only the reply to the newest one is shown
    private int requestNumber;
    // Adapter
    private WareHousingAdapter wareHousingAdapter;
    // List
    private List<InwardRequest> inwardRequests = new ArrayList<>();
    // Service
    private CenterCallApi centerCallApi;
    // Layout
    private LinearLayoutManager linearLayoutRecycleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached to its activity by onCreate, so the activity and its
        // FragmentManager are taken here and kept for the API calls and the adapter.
        context = getActivity();
        fm = getActivity().getSupportFragmentManager();
        centerCallApi = new CenterCallApi(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_3, container, false);
        initView(view);
        initRecyclerView(view);
        initEvent();
        // initData reads edtSearchItem and fills the adapter's list, so it runs only after the
        // views, adapter and listeners are set up.
        initData();
        return view;
    }

    private void initData() {
        getInwardRequest();
    }

    private void getInwardRequest() {
        filterOrder = getOrderListFilter();
        // The box is read on every fetch, so a later page uses whatever text is there then, even
        // if it was typed without pressing search.
        searchText = Common.deAccent(edtSearchItem.getText().toString());
        // A reply to an older request (a page or query asked for again or replaced since) is
        // dropped, so a stale page is neither appended nor taken for a fresh query.
        final int request = ++requestNumber;
        loading = true;
        centerCallApi.getInwardRequest(new IInwardRequestList() {
            @Override
            public void getInwardRequestList(InwardRequestListResult result, boolean outOfData) {
                // Example: with requests 4 and 5 both in flight, the reply to 4 finds
                // requestNumber at 5 and is ignored; only the reply to 5 reaches the list.
                if (request == requestNumber) WareHousingTabFragment.this.getInwardRequestList(result, outOfData);
            }
        }, filterOrder, skip, searchText, fm);
    }

    private String getOrderListFilter() {
        // Example: type 2 gives ParentId eq 'ORG' and StatusCode eq 'Inward Part', where ORG is
        // the employee's organization id; type 3 stops after the ParentId clause.
        String filter = "ParentId eq '" + ((AdcApplication) context.getApplicationContext()).getEmployeeInformation().getOrganizationId() + "'";
        if (type == 1) {
            filter += " and StatusCode eq 'Inward Awaiting'";
        } else if (type == 2) {
            filter += " and StatusCode eq 'Inward Part'";
        }

        return filter;
    }

    private void initView(View view) {
        // EditText Search Document
        edtSearchItem = view.findViewById(R.id.edtSearchItem);
        // Image Button Search Document
        ibSearchItem = view.findViewById(R.id.ibSearchItem);

        //Tab
        tvTabWaitingForWarehousing = view.findViewById(R.id.tvTabWaitingForWarehousing);
        vBottomTabWaitingForWarehousing = view.findViewById(R.id.vBottomTabWaitingForWarehousing);
        tvTabInsufficientInventoryWarehousing = view.findViewById(R.id.tvTabInsufficientInventoryWarehousing);
        vBottomTabInsufficientInventoryWarehousing = view.findViewById(R.id.vBottomTabInsufficientInventoryWarehousing);
        tvTabWarehousingAll = view.findViewById(R.id.tvTabWarehousingAll);
        rvWareHousingList = view.findViewById(R.id.rvWareHousingList);
        vBottomTabWarehousingAll = view.findViewById(R.id.vBottomTabWarehousingAll);

        //Swipe to refresh
        swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
        swipeToRefresh.setColorSchemeResources(R.color.d00A850);
    }

    private void initEvent() {
        edtSearchItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit returns the button to search mode, so the next tap searches with the
                // new text instead of clearing it. This watcher also fires for the setText("") in
                // the button's clear branch.
                statusSearchButton = true;
                ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_search));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtSearchItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Shift+Enter returns false and leaves the key to the EditText; plain Enter or
                    // the IME search and done actions are consumed here.
                    if (event != null && event.isShiftPressed()) {
                        return false; /*shift press generate new line*/
                    } else { /*enter press generate search*/
                        // An empty box still refreshes the list but leaves the button in search
                        // mode, since there is no query to clear.
                        if (edtSearchItem.getText().length() > 0) {
                            statusSearchButton = false;
                            ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_exit));
                        }
                        refreshData();
                        Common.hideSoftKeyboard(WareHousingTabFragment.this.getActivity(), edtSearchItem);
                        return true;
                    }
                }
                return false; // pass on to other listeners.
            }
        });

        ibSearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.hideSoftKeyboard(WareHousingTabFragment.this.getActivity(), edtSearchItem);
                // In search mode the tap searches with the current text. In exit mode it clears
                // the box and refreshes, so the list goes back to the current tab without a search
                // term.
                if (statusSearchButton){
                    statusSearchButton = false;
                    ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_exit));
                }
                else{
                    statusSearchButton = true;
                    ibSearchItem.setBackground(getResources().getDrawable(R.drawable.ic_search));
                    edtSearchItem.setText("");
                }
                refreshData();
            }
        });

        tvTabWaitingForWarehousing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeTabFetchData(1);
            }
        });

        tvTabInsufficientInventoryWarehousing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeTabFetchData(2);
            }
        });

        tvTabWarehousingAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeTabFetchData(3);
            }
        });

        // RV Event
        rvWareHousingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when scrolling stops at the bottom and the server has not
                // reported the end of data.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!outOfData) {
                        // Pages are 20 rows; skip moves from 0 to 20 to 40 and so on, and is sent
                        // with each request. While a reply is still awaited, the same page is
                        // asked for again in its place.
                        if (!loading) skip += Constant.MAX_PAGE_ELEMENT;
                        getInwardRequest();
                    }
                }
            }
        });

        //Swipe to refresh
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(true);
                refreshData();
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    private void refreshData() {
        // Resetting skip to 0 makes the next reply replace the list rather than append to it.
        // Clearing outOfData lets scrolling ask for further pages again.
        skip = 0;
        outOfData = false;
        getInwardRequest();
    }

    private void initRecyclerView(View view) {
        rvWareHousingList = view.findViewById(R.id.rvWareHousingList);
        // The list is padded at the top by the toolbar height plus the tab height, so its first
        // row is not laid out under them.
        int paddingTop = Common.getToolbarHeight(getActivity()) + Common.getTabsHeight(getActivity());
        linearLayoutRecycleView = new LinearLayoutManager(getActivity());
        rvWareHousingList.setPadding(rvWareHousingList.getPaddingLeft(), paddingTop,
                rvWareHousingList.getPaddingRight(), rvWareHousingList.getPaddingBottom());
        rvWareHousingList.setLayoutManager(linearLayoutRecycleView);
        wareHousingAdapter = new WareHousingAdapter(context, inwardRequests, fm);
        rvWareHousingList.setAdapter(wareHousingAdapter);
    }

    /**
     * Highlights one tab in the accent color and greys the other two. 1 and 2 pick their own tabs,
     * and any other value, including 3, highlights the All tab.
     */
    private void activeTabWareHousing(int position) {
        switch (position){
            case 1:
                tvTabWaitingForWarehousing.setTextColor(getResources().getColor(R.color.d00A850));
                vBottomTabWaitingForWarehousing.setBackgroundColor(getResources().getColor(R.color.d00A850));
                tvTabInsufficientInventoryWarehousing.setTextColor(getResources().getColor(R.color.d8D94A0));
                vBottomTabInsufficientInventoryWarehousing.setBackgroundColor(getResources().getColor(R.color.white));
                tvTabWarehousingAll.setTextColor(getResources().getColor(R.color.d8D94A0));
                vBottomTabWarehousingAll.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tvTabWaitingForWarehousing.setTextColor(getResources().getColor(R.color.d8D94A0));
                vBottomTabWaitingForWarehousing.setBackgroundColor(getResources().getColor(R.color.white));
                tvTabInsufficientInventoryWarehousing.setTextColor(getResources().getColor(R.color.d00A850));
                vBottomTabInsufficientInventoryWarehousing.setBackgroundColor(getResources().getColor(R.color.d00A850));
                tvTabWarehousingAll.setTextColor(getResources().getColor(R.color.d8D94A0));
                vBottomTabWarehousingAll.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            default:
                tvTabWaitingForWarehousing.setTextColor(getResources().getColor(R.color.d8D94A0));
                vBottomTabWaitingForWarehousing.setBackgroundColor(getResources().getColor(R.color.white));
                tvTabInsufficientInventoryWarehousing.setTextColor(getResources().getColor(R.color.d8D94A0));
                vBottomTabInsufficientInventoryWarehousing.setBackgroundColor(getResources().getColor(R.color.white));
                tvTabWarehousingAll.setTextColor(getResources().getColor(R.color.d00A850));
                vBottomTabWarehousingAll.setBackgroundColor(getResources().getColor(R.color.d00A850));
                break;
        }
    }

    @Override
    public void getInwardRequestList(InwardRequestListResult result, boolean outOfData) {
        // outOfData and loading are updated here, so the scroll listener's next check sees whether
        // more pages exist and whether a request is still pending.
        this.outOfData = outOfData;
        loading = false;
        // A first-page reply replaces the rows. Later pages, for example one fetched with skip 20,
        // are appended after them.
        if(skip == 0){
            inwardRequests.clear();
        }
        inwardRequests.addAll(result.getInwardRequests());
        wareHousingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both receivers are registered only between onResume and onPause, so broadcasts sent
        // while the fragment is paused are not seen and cause no refresh.
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_ORGANIZATION_NAME"));
        getActivity().registerReceiver(mMessageReceiverFromReportInwardDashboard, new IntentFilter("UPDATE_DATA_FROM_REPORT_INWARD_DASHBOARD"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mMessageReceiver);
        getActivity().unregisterReceiver(mMessageReceiverFromReportInwardDashboard);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the first page of the current tab. The filter reads the organization id from
            // the employee information again at fetch time.
            refreshData();
        }
    };

    // Receive data from report fragment
        private BroadcastReceiver mMessageReceiverFromReportInwardDashboard = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra selects the tab and defaults to 1 when absent. A value other than 1 or 2
            // shows the All tab with no status clause in the filter.
            int typeData = intent.getIntExtra("type", 1);
            activeTabFetchData(typeData);
        }
    };

    private void activeTabFetchData(int position){
        // type is set before highlighting and refreshing because getOrderListFilter reads it when
        // it builds the filter.
        type = position;
        activeTabWareHousing(type);
        refreshData();
    }

}
