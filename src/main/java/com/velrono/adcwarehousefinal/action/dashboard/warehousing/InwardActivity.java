/*
 * Shows the inward vouchers for one inward id passed in the launching Intent. onCreate reads the
 * id, binds the views and wires an empty list to the RecyclerView. It then asks CenterCallApi for
 * the data, passing this activity as the IInwardMisa callback. getInwardMisaResult parses the
 * reply, shows the voucher count, and refills the shared list before telling the adapter to
 * redraw.
 */
package com.velrono.adcwarehousefinal.action.dashboard.warehousing;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.adapter.warehousing.InwardListAdapter;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardMisa;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisaPost;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisaResult;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardVoucherItem;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardVoucherList;
import com.velrono.adcwarehousefinal.server.CenterCallApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class InwardActivity extends BaseActivity implements IInwardMisa {
    // Ui
    private ImageButton ibClose;
    private TextView tvTotalInward;
    private RecyclerView rvInwardMisa;
    // Param
    private String inwardIdSelect;
    private Context context;
    // Variable
    private InwardListAdapter inwardListAdapter;
    // List
    private List<InwardVoucherItem> listInwardMisa = new ArrayList<>();
    // Service
    private CenterCallApi centerCallApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward);
        // May be null when the launching Intent lacks the extra; it is passed on unchanged in the
        // request body.
        inwardIdSelect = getIntent().getStringExtra("inwardIdSelect");
        context = InwardActivity.this;
        centerCallApi = new CenterCallApi(context);
        // The init steps run in this order because initRecyclerView needs rvInwardMisa from
        // initView, and the reply started by initData writes to the adapter and the counter, which
        // must already exist.
        initView();
        initRecyclerView();
        initEvent();
        initData();
    }

    private void initView(){
        ibClose = findViewById(R.id.ibClose);
        tvTotalInward = findViewById(R.id.tvTotalInward);
        rvInwardMisa = findViewById(R.id.rvInward);
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutRecycleView = new LinearLayoutManager(this);
        rvInwardMisa.setLayoutManager(linearLayoutRecycleView);
        inwardListAdapter = new InwardListAdapter(this, listInwardMisa);
        rvInwardMisa.setAdapter(inwardListAdapter);
    }

    private void initEvent() {
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        getInwardMisa();
    }

    private void getInwardMisa() {
        InwardMisaPost inwardMisaPost = new InwardMisaPost(inwardIdSelect);
        centerCallApi.inwardMisa(this, inwardMisaPost, getSupportFragmentManager());
    }

    @Override
    public void getInwardMisaResult(InwardMisaResult inwardMisaResult) {
        // The result's first entry carries the voucher list as raw JSON text, so it is wrapped in
        // a "voucherList" object and parsed again; an empty result list throws here, and an entry
        // with no list has no vouchers.
        String voucherList = inwardMisaResult.getInwardMisas().get(0).getVoucherList();
        // Example: a voucherList holding two objects gives {"voucherList" :[{...},{...}]}, which
        // Gson reads into InwardVoucherList, and the counter shows 2. A null voucherList becomes
        // [] and shows 0.
        String jsonUpdate = "{" +
                "\"voucherList\"" + " :" + (voucherList == null ? "[]" : voucherList) +
                "}";
        Gson gson = new Gson();
        InwardVoucherList inwardVoucherList = gson.fromJson(jsonUpdate, InwardVoucherList.class);
        tvTotalInward.setText(String.valueOf(inwardVoucherList.getInwardVoucherItems().size()));
        // The list handed to the adapter in initRecyclerView is cleared and refilled in place, not
        // reassigned, so a repeated reply replaces the rows rather than adding to them.
        listInwardMisa.clear();
        listInwardMisa.addAll(inwardVoucherList.getInwardVoucherItems());
        inwardListAdapter.notifyDataSetChanged();
    }
}
