/*
 * Lists the transaction history for one selected id and loads it page by page. The "Key" intent
 * extra (1 or 2) decides whether the id comes from the outward or inward extra. Each request goes
 * through CenterCallApi, with this activity as its IHistory callback. The callback receives one
 * page and a flag saying whether more data remains. The `skip` offset is shared between the scroll
 * listener and the callback: 0 means the page replaces the list, and any larger value means it is
 * appended.
 */
package com.velrono.adcwarehousefinal.action.dashboard.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.adapter.history.HistoryAdapter;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IHistory;
import com.velrono.adcwarehousefinal.model.history.History;
import com.velrono.adcwarehousefinal.model.history.TransactionHistoryResult;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements IHistory {

    /*=============================Main Layout============================*/
    private ImageButton ibClose;
    private RecyclerView rvHistory;
    /*=============================Variable============================*/
    private Context context;
    private CenterCallApi centerCallApi;
    private HistoryAdapter historyAdapter;
    private List<History> listHistory = new ArrayList<>();
    /**
     * Offset of the page being requested, advanced by Constant.MAX_PAGE_ELEMENT per bottom scroll.
     * Example: 0 on the first load, then MAX_PAGE_ELEMENT, then twice that.
     */
    private int skip = 0;
    /**
     * Set from each callback. Once true, scrolling to the bottom stops requesting pages until
     * refreshHistory resets it.
     */
    private boolean outOfData;
    private int key; //1: outward, 2: inward
    /**
     * Stays null when "Key" is missing (read as 0) or is any value other than 1 or 2.
     */
    private String idSelect;

    /*============================Override Method============================*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        key = getIntent().getIntExtra("Key", 0);
        if (key == 1) {
            idSelect = getIntent().getStringExtra("outwardIdSelect");
        } else if (key == 2) {
            idSelect = getIntent().getStringExtra("inwardIdSelect");
        }

        context = this;
        // Created before initData, because the first request goes through it.
        centerCallApi = new CenterCallApi(context);

        initView();
        // The adapter must exist before initData, because the callback notifies it after filling
        // the list.
        initRecyclerView();
        initEvent();
        initData();
    }

    /*============================Init View Method============================*/
    private void initView() {
        ibClose = findViewById(R.id.ibClose);
        rvHistory = findViewById(R.id.rvHistory);
    }

    private void initData() {
        refreshHistory();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(linearLayoutManager);
        // The adapter shares this list instance; the callback changes it in place and then
        // notifies, so the field must not be reassigned.
        historyAdapter = new HistoryAdapter(context, listHistory);
        rvHistory.setAdapter(historyAdapter);
    }

    private void initEvent() {
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom edge. Requiring the idle
                // state fires at most one load per scroll that settles there.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!outOfData) {
                        skip += Constant.MAX_PAGE_ELEMENT;
                        getHistory();
                    }
                }
            }
        });
    }

    /*============================ Action ===================================*/
    private void refreshHistory() {
        // Starting over at offset 0 makes the next callback clear the list instead of appending to
        // it.
        skip = 0;
        outOfData = false;
        getHistory();
    }

    private void getHistory() {
        centerCallApi.getHistory(this, idSelect, skip, getSupportFragmentManager());
    }

    /*=========================== Api ====================================*/
    @Override
    public void getHistory(TransactionHistoryResult result, boolean outOfData) {
        this.outOfData = outOfData;
        // A zero offset means this result is the first page, so earlier rows are dropped before it
        // is added.
        if (skip == 0) {
            listHistory.clear();
        }
        listHistory.addAll(result.getHistory());
        historyAdapter.notifyDataSetChanged();
    }
}
