/*
 * Shows on-hand stock grouped by item: each row gives a numbered item name, two units with their
 * summed quantities, and a nested list of the item's lots rendered by OnHandItemListAdapter. The
 * outer list is used by position as passed in, and clear empties that same list object before
 * notifying the view. Every bind builds a fresh layout manager and detail adapter for the row's
 * nested RecyclerView, so a recycled row shows the lots of the item it now holds.
 */
package com.velrono.adcwarehousefinal.adapter.onhand;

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
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WareHouseOnhandItem;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandItemDetail;

import java.util.List;

public class OnHandListAdapter extends RecyclerView.Adapter<OnHandListAdapter.RecyclerViewHolder>{

    Context context;
    /**
     * Holds only the detail adapter created by the latest bind; each bind replaces it, while
     * earlier ones stay attached to their own rows.
     */
    OnHandItemListAdapter itemDetailAdapter;
    List<WareHouseOnhandItem> data;

    public OnHandListAdapter(Context context, List<WareHouseOnhandItem> data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.on_hand_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        WareHouseOnhandItem model = this.data.get(position);
        // Numbering is one-based: position 0 shows as "1. " followed by the item name.
        holder.tvProductName.setText((position + 1) + ". " + model.getItemName());
        holder.tvUnit1.setText(model.getUnit1());
        holder.tvUnit2.setText(model.getUnit2());

        // Sums are converted to float before formatting, as in the detail rows.
        holder.tvSumQuantity1.setText(Common.formatNumber(model.getSumQuantity1().floatValue()));
        holder.tvSumQuantity2.setText(Common.formatNumber(model.getSumQuantity2().floatValue()));

        List<WarehouseOnhandItemDetail> warehouseOnhandItemDetails = model.getWarehouseOnhandItemDetails();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        holder.rvOnHandItemDetail.setLayoutManager(layoutManager);
        itemDetailAdapter = new OnHandItemListAdapter(this.context, warehouseOnhandItemDetails);
        holder.rvOnHandItemDetail.setAdapter(itemDetailAdapter);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        // The size is read before clearing because notifyItemRangeRemoved needs the count of
        // removed rows; with an empty list it notifies a range of zero.
        int size = this.data.size();
        this.data.clear();
        notifyItemRangeRemoved(0, size);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        private RecyclerView rvOnHandItemDetail;
        private TextView tvProductName, tvUnit1, tvUnit2, tvSumQuantity1, tvSumQuantity2;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            rvOnHandItemDetail = itemView.findViewById(R.id.rvOnHandItemDetail);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvUnit1 = itemView.findViewById(R.id.tvUnit1);
            tvUnit2 = itemView.findViewById(R.id.tvUnit2);
            tvSumQuantity1 = itemView.findViewById(R.id.tvSumQuantity1);
            tvSumQuantity2 = itemView.findViewById(R.id.tvSumQuantity2);
        }
    }
}
