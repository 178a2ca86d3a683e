/*
 * Binds a list of one-label items to the rows of a chooser dialog and turns a row tap into a
 * callback on the hosting activity. Each row shows its item's label, and its click listener hands
 * the key and that row's item to the activity when it implements ISelectOneLabelConfirm, then
 * closes the dialog the adapter was given.
 */
package com.velrono.adcwarehousefinal.adapter.choose;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectOneLabel;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectOneLabelConfirm;

import java.util.List;

/**
 * Lists items with one label; tapping one reports it to the hosting activity and closes the
 * dialog.
 */
public class OneLabelChooseAdapter extends RecyclerView.Adapter<OneLabelChooseAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * The host that gets the choice; whether it implements ISelectOneLabelConfirm is checked on
     * each tap, not here.
     */
    private Activity activity;

    /**
     * The dialog to close after a choice; ChooseProvinceSaleDialog passes its own.
     */
    private Dialog dialog;

    /**
     * Returned unchanged with each choice, so the host can tell which chooser answered.
     */
    private String keySelect;

    /**
     * Must not be null, since getItemCount reads its size.
     */
    private List<ISelectOneLabel> listSelectsOneLabel;

    public OneLabelChooseAdapter(Context context, Activity activity, Dialog dialog, String keySelect, List<ISelectOneLabel> listSelectsOneLabel) {
        this.context = context;
        this.activity = activity;
        this.dialog = dialog;
        this.keySelect = keySelect;
        this.listSelectsOneLabel = listSelectsOneLabel;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_one_label, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The item is captured at each bind, so a recycled row reports the item it is showing now,
        // not the one it showed when its listener was first set.
        ISelectOneLabel item = listSelectsOneLabel.get(position);
        holder.containerChooseOneLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in TwoLabelChooseAdapter, a host that does not implement
                // ISelectOneLabelConfirm gets nothing and the dialog stays open.
                if (activity instanceof ISelectOneLabelConfirm) {
                    ISelectOneLabelConfirm act = (ISelectOneLabelConfirm) activity;
                    act.itemSelectOneLabel(keySelect, item);
                    dialog.dismiss();
                }
            }
        });

        holder.tvTitleChooseOneLabel.setText(item.getLabel());
    }

    @Override
    public int getItemCount() {
        return listSelectsOneLabel.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout containerChooseOneLabel;
        TextView tvTitleChooseOneLabel;

        public RecyclerViewHolder(@NonNull View view) {
            super(view);
            containerChooseOneLabel = view.findViewById(R.id.containerChooseOneLabel);
            tvTitleChooseOneLabel = view.findViewById(R.id.tvTitleChooseOneLabel);
        }
    }
}
