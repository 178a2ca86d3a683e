/*
 * Lists inward vouchers as cards showing voucher number, posted date, vehicle and driver, and
 * nests in each card a second RecyclerView of that voucher's detail lines. Every bind builds a
 * fresh LinearLayoutManager and ProductListInwardAdapter over the voucher's InwardDetail list, so
 * the nested list follows whichever voucher a recycled card now shows.
 */
package com.velrono.adcwarehousefinal.adapter.warehousing;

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
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardVoucherItem;

import java.util.List;

public class InwardListAdapter extends RecyclerView.Adapter<InwardListAdapter.RecyclerViewHolder> {
    private Context context;
    private List<InwardVoucherItem> inwardVoucherLists;
    /**
     * Holds only the child adapter made by the most recent bind; each bind overwrites it, so it
     * does not belong to any particular card.
     */
    private ProductListInwardAdapter productListAdapter;

    public InwardListAdapter(Context context, List<InwardVoucherItem> inwardVoucherLists){
        this.context = context;
        this.inwardVoucherLists = inwardVoucherLists;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inward_outward_item, parent, false);
        return new InwardListAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        InwardVoucherItem inwardVoucherItem = inwardVoucherLists.get(position);

        // The voucher number is appended to a fixed label prefix.
        holder.tvInWardNumber.setText("Số phiếu: "+inwardVoucherItem.getRefNoFinance());
        // The posted date goes through CovertTime.formatDateTimeZone before display.
        holder.tvDate.setText(CovertTime.formatDateTimeZone(inwardVoucherItem.getPostedDate()));
        holder.tvPlateNumber.setText(inwardVoucherItem.getVehicle());
        holder.tvDriver.setText(inwardVoucherItem.getDriver());

        // Set on every bind, replacing whatever manager the recycled card's nested list held.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.rvProductList.setLayoutManager(layoutManager);

        // The nested adapter is bound to this voucher's own detail list, so each card lists only
        // its own lines.
        productListAdapter = new ProductListInwardAdapter(context,inwardVoucherItem.getInwardDetail());
        holder.rvProductList.setAdapter(productListAdapter);

    }

    @Override
    public int getItemCount() {
        return inwardVoucherLists.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvInWardNumber;
        private TextView tvDate;
        private TextView tvPlateNumber;
        private TextView tvDriver;
        private RecyclerView rvProductList;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            // The voucher-number view has the id tvNumber in the shared card layout.
            tvInWardNumber = itemView.findViewById(R.id.tvNumber);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvPlateNumber = itemView.findViewById(R.id.tvPlateNumber);
            tvDriver = itemView.findViewById(R.id.tvDriver);
            rvProductList = itemView.findViewById(R.id.rvProductList);
        }
    }
}
