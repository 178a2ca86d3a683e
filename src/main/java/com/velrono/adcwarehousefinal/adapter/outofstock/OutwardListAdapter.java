/*
 * Lists outward vouchers, each row showing a voucher number after a fixed label, the posting date,
 * vehicle and driver, plus a nested list of its product lines drawn by ProductListAdapter. The
 * voucher list is read by position as passed in. Each bind creates a new layout manager and
 * ProductListAdapter for the row's inner RecyclerView from the voucher's outward detail, so
 * recycled rows show the products of their current voucher.
 */
package com.velrono.adcwarehousefinal.adapter.outofstock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.CovertTime;
import com.velrono.adcwarehousefinal.model.outwardmisa.OutwardMisa;

import java.util.List;

public class OutwardListAdapter extends RecyclerView.Adapter<OutwardListAdapter.RecyclerViewHolder>{

    private Context context;
    private List<OutwardMisa> voucherLists;
    /**
     * Only the adapter built by the most recent bind is kept here; earlier ones stay attached to
     * their own rows.
     */
    private ProductListAdapter productListAdapter;

    public OutwardListAdapter(Context context, List<OutwardMisa> voucherLists){
        this.context = context;
        this.voucherLists = voucherLists;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView tvOutWardNumber, tvDate, tvPlateNumber, tvDriver;
        private RecyclerView rvProductList;

        public RecyclerViewHolder(View itemView){
            super(itemView);
            // This field is filled from the view with id tvNumber in inward_outward_item.
            tvOutWardNumber = itemView.findViewById(R.id.tvNumber);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvPlateNumber = itemView.findViewById(R.id.tvPlateNumber);
            tvDriver = itemView.findViewById(R.id.tvDriver);
            rvProductList = itemView.findViewById(R.id.rvProductList);

        }
    }

    @NonNull
    @Override
    public OutwardListAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(this.context).inflate(R.layout.inward_outward_item, parent, false);
        return new OutwardListAdapter.RecyclerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OutwardListAdapter.RecyclerViewHolder holder, int position){
        OutwardMisa voucherList = this.voucherLists.get(position);
        // The refNoFinance value is appended directly to a fixed Vietnamese label.
        holder.tvOutWardNumber.setText("Số phiếu: " + voucherList.getRefNoFinance());
        // The posted date goes through CovertTime.formatDateTimeZone, the same helper the order
        // list uses for invoice dates.
        holder.tvDate.setText(CovertTime.formatDateTimeZone(voucherList.getPostedDate()));
        holder.tvPlateNumber.setText(voucherList.getVehicle());
        holder.tvDriver.setText(voucherList.getDriver());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        holder.rvProductList.setLayoutManager(layoutManager);
        productListAdapter = new ProductListAdapter(this.context, voucherList.getOutwardDetail());
        holder.rvProductList.setAdapter(productListAdapter);
    }

    @Override
    public int getItemCount(){
        return voucherLists.size();
    }
}
