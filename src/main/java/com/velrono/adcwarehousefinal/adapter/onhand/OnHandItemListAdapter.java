/*
 * Displays the per-lot rows of one on-hand item: each row shows a lot number and two quantities
 * taken from a WarehouseOnhandItemDetail in the list given at construction. OnHandListAdapter
 * creates one of these for every parent row it binds. The list is read by position as passed in,
 * so changes to it show only after the adapter is notified.
 */
package com.velrono.adcwarehousefinal.adapter.onhand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandItemDetail;

import java.util.List;

public class OnHandItemListAdapter extends RecyclerView.Adapter<OnHandItemListAdapter.RecyclerViewHolder>{

    private Context context;
    private List<WarehouseOnhandItemDetail> data;

    public OnHandItemListAdapter(Context context, List<WarehouseOnhandItemDetail> data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.on_hand_item_child, parent, false);
        return new RecyclerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        WarehouseOnhandItemDetail model = this.data.get(position);
        holder.tvLotNumber.setText(model.getLotNo());
        // Quantities are converted to float before Common.formatNumber, so values past about seven
        // significant digits are rounded first; for example 123456789 becomes 123456792.
        holder.tvQuantity1.setText(Common.formatNumber(model.getQuantity1().floatValue()));
        holder.tvQuantity2.setText(Common.formatNumber(model.getQuantity2().floatValue()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        private TextView tvLotNumber, tvQuantity1, tvQuantity2;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each bind only sets text.
            tvLotNumber = itemView.findViewById(R.id.tvLotNumber);
            tvQuantity1 = itemView.findViewById(R.id.tvQuantity1);
            tvQuantity2 = itemView.findViewById(R.id.tvQuantity2);
        }
    }
}
