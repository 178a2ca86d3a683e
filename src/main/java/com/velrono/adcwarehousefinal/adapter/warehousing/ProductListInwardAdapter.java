/*
 * Renders the detail lines of one inward voucher as numbered rows with description, lot number,
 * quantity with its primary unit, and a bracketed secondary quantity with its unit.
 * InwardListAdapter creates one per bound voucher card as the adapter of the nested list, and the
 * separator line is hidden only under the final row.
 */
package com.velrono.adcwarehousefinal.adapter.warehousing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardDetail;

import java.util.List;

public class ProductListInwardAdapter extends RecyclerView.Adapter<ProductListInwardAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Read by position on each bind and sized by getItemCount; the adapter never adds to or
     * removes from it.
     */
    private List<InwardDetail> inwardDetails;

    public ProductListInwardAdapter(Context context, List<InwardDetail> inwardDetails){
        this.context = context;
        this.inwardDetails = inwardDetails;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inward_outward_item_child, parent, false);

        return new ProductListInwardAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        InwardDetail inwardDetail = inwardDetails.get(position);

        // Numbering is one-based: position 0 shows as "1. " followed by the description.
        holder.tvProductName.setText((position+1)+ ". "+ inwardDetail.getDescription());
        holder.tvLotNumber.setText(inwardDetail.getLotNo());
        holder.tvAmount.setText(Common.formatMoney(inwardDetail.getQuantity()));
        holder.tvUnit.setText(inwardDetail.getPrimaryUnit());
        // The secondary quantity is shown in parentheses, as "(" + formatted quantity2 + " " +
        // secondary unit + ")", with Common.formatMoney applied to the number.
        holder.tvCaseAmount.setText("("+Common.formatMoney(inwardDetail.getQuantity2())+" "+inwardDetail.getSecondaryUnit()+")");

        // Both branches are needed on recycled holders: with 4 lines, only position 3 satisfies 4
        // == 3 + 1 and hides the divider, and every other position must restore it.
        if(getItemCount() == (position+1)){
            holder.vDivide.setVisibility(View.GONE);
        }else{
            holder.vDivide.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return inwardDetails.size();
    }

    /**
     * Finds each child view once per inflated row, so binding only updates text and visibility.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProductName;
        private TextView tvLotNumber;
        private TextView tvAmount;
        private TextView tvUnit;
        private TextView tvCaseAmount;
        private View vDivide;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvLotNumber = itemView.findViewById(R.id.tvLotNumber);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvUnit = itemView.findViewById(R.id.tvUnit);
            tvCaseAmount = itemView.findViewById(R.id.tvCaseAmount);
            vDivide = itemView.findViewById(R.id.vDivide);
        }
    }
}
