/*
 * Renders the detail lines of one outward voucher as numbered rows, each showing description, lot
 * number, quantity with its primary unit, and a bracketed secondary quantity with its unit. Rows
 * are read by position from the list given at construction, and the separator line is hidden only
 * under the final row.
 */
package com.velrono.adcwarehousefinal.adapter.outofstock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.model.outwardmisa.OutwardDetail;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Read by position on each bind and sized by getItemCount; the adapter itself never adds to or
     * removes from it.
     */
    private List<OutwardDetail> outwardDetails;

    public ProductListAdapter(Context context, List<OutwardDetail> outwardDetails){
        this.context = context;
        this.outwardDetails = outwardDetails;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inward_outward_item_child, parent, false);

        return new ProductListAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        OutwardDetail outwardDetail = outwardDetails.get(position);

        // Numbering is one-based: position 0 shows as "1. " followed by the description.
        holder.tvProductName.setText((position+1)+ ". "+ outwardDetail.getDescription());
        holder.tvLotNumber.setText(outwardDetail.getLotNo());
        holder.tvAmount.setText(Common.formatMoney(outwardDetail.getQuantity()));
        holder.tvUnit.setText(outwardDetail.getPrimaryUnit());
        // The secondary quantity goes in parentheses after the primary one, as "(" + formatted
        // quantity2 + " " + secondary unit + ")", with the number passed through
        // Common.formatMoney first.
        holder.tvCaseAmount.setText("("+Common.formatMoney(outwardDetail.getQuantity2())+" "+outwardDetail.getSecondaryUnit()+")");

        // Both branches set visibility because holders are recycled: in a list of 3, a holder that
        // was last (GONE) and is reused at position 0 must be made visible again.
        if(getItemCount() == (position+1)){
            holder.vDivide.setVisibility(View.GONE);
        }else{
            holder.vDivide.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return outwardDetails.size();
    }

    /**
     * Looks up the child views once per inflated row, so binds only set text and visibility.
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
