/*
 * Shows the vouchers linked to one outward request, named by the "outwardIdSelect" intent extra.
 * onCreate sets up the views, the adapter and the close button, then posts the id through
 * CenterCallApi with this activity as the callback. The reply comes back to getOutwardVoucherMisa,
 * which parses the voucher list, shows its count and refills voucherLists, the list the adapter
 * was built with.
 */
package com.velrono.adcwarehousefinal.action.dashboard.outofstock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.adapter.outofstock.OutwardListAdapter;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardVoucherMisa;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaDetail;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaPost;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaResult;
import com.velrono.adcwarehousefinal.model.outwardmisa.OutwardMisa;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.VoucherListOrs;
import com.velrono.adcwarehousefinal.server.CenterCallApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OutwardActivity extends BaseActivity implements IOutwardVoucherMisa {

    private String outwardIdSelect;
    private CenterCallApi centerCallApi;
    private ImageButton ibClose;
    private TextView tvTotalOutWard;
    private RecyclerView rvOutWardMisa;
    private OutwardListAdapter adapterOutwardMisa;
    private List<OutwardMisa> voucherLists = new ArrayList<>();
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outward);

        // If the extra is absent this is null, and it is passed on to the post body unchanged.
        outwardIdSelect = getIntent().getStringExtra("outwardIdSelect");

        context = this;
        centerCallApi = new CenterCallApi(context);

        initView();
        initRecyclerView();
        initEvent();
        initData();
    }

    private void initData() {
        getOutwardVoucherMisa();
    }

    private void initView() {
        ibClose = findViewById(R.id.ibClose);
        tvTotalOutWard = findViewById(R.id.tvTotalOutWard);
        rvOutWardMisa = findViewById(R.id.rvOutWard);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutRecycleView = new LinearLayoutManager(this);
        rvOutWardMisa.setLayoutManager(linearLayoutRecycleView);
        // The adapter shares voucherLists, so the clear and addAll in getOutwardVoucherMisa
        // followed by notifyDataSetChanged update the rows.
        adapterOutwardMisa = new OutwardListAdapter(this, this.voucherLists);
        rvOutWardMisa.setAdapter(adapterOutwardMisa);
    }

    private void initEvent() {
        ibClose.setOnClickListener(v -> finish());
    }

    private void getOutwardVoucherMisa() {
        OutwardVoucherMisaPost outwardVoucherMisaPost = new OutwardVoucherMisaPost(this.outwardIdSelect);
        // Passing this registers the activity as the IOutwardVoucherMisa callback that receives
        // the result.
        centerCallApi.outwardVoucherMisa(this, outwardVoucherMisaPost, getSupportFragmentManager());
    }

    @Override
    public void getOutwardVoucherMisa(OutwardVoucherMisaResult outwardVoucherMisaResult) {
        // The voucher list arrives as a raw JSON array string; wrap it so Gson can parse it. Only
        // the first detail entry is read; a result with no entry, or no list in it, has no vouchers.
        List<OutwardVoucherMisaDetail> details = outwardVoucherMisaResult.getOutwardVoucherMisaDetail();
        String voucherList = details.isEmpty() ? null : details.get(0).getVoucherList();
        // A list string holding two objects becomes {"voucherList" :[...]} and the total shows 2;
        // a null list becomes an empty array and the total shows 0.
        String json = "{\"voucherList\" :" + (voucherList == null ? "[]" : voucherList) + "}";
        VoucherListOrs voucherListOrs = new Gson().fromJson(json, VoucherListOrs.class);
        tvTotalOutWard.setText(String.valueOf(voucherListOrs.getVoucherList().size()));
        // Clearing before addAll makes a repeated reply replace the rows instead of duplicating
        // them.
        voucherLists.clear();
        voucherLists.addAll(voucherListOrs.getVoucherList());
        adapterOutwardMisa.notifyDataSetChanged();
    }
}
