/*
 * Lists items that each carry two labels, for picking one inside a dialog. Each row shows the
 * item's first and second label. Tapping a row hands the keySelect given at construction and the
 * tapped item to the activity, if it implements ISelectTwoLabelConfirm, and then dismisses the
 * dialog. The adapter reads the caller's list directly, so the row count and contents follow that
 * list.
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
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabel;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectTwoLabelConfirm;

import java.util.List;

public class TwoLabelChooseAdapter extends RecyclerView.Adapter<TwoLabelChooseAdapter.RecyclerViewHolder> {

    private Context context;
    private Activity activity;

    private Dialog dialog;

    private String keySelect;

    private List<ISelectTwoLabel> listSelectsTwoLabel;

    /**
     * The dialog given here is the one dismissed after a selection. The list is stored as passed,
     * not copied.
     */
    public TwoLabelChooseAdapter(Context context, Activity activity, Dialog dialog, String keySelect, List<ISelectTwoLabel> listSelectsTwoLabel) {
        this.context = context;
        this.activity = activity;
        this.dialog = dialog;
        this.keySelect = keySelect;
        this.listSelectsTwoLabel = listSelectsTwoLabel;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_two_label, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        ISelectTwoLabel item = listSelectsTwoLabel.get(position);
        // The listener is set again on every bind because holders are recycled. Each new listener
        // captures the item for the current position, so a reused row never reports its earlier
        // item.
        holder.containerChooseOneLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the activity does not implement the interface, the tap does nothing and the
                // dialog stays open.
                if (activity instanceof ISelectTwoLabelConfirm){
                    ISelectTwoLabelConfirm act = (ISelectTwoLabelConfirm) activity;
                    act.itemSelectTwoLabel(keySelect, item);
                    // Dismissal comes after the callback, so the receiver gets the selection
                    // before the dialog closes.
                    dialog.dismiss();
                }
            }
        });

        holder.tvTitleChooseOneLabel.setText(item.getFirstLabel());
        holder.tvTitleChooseTwoLabel.setText(item.getSecondLabel());
    }

    @Override
    public int getItemCount() {
        return listSelectsTwoLabel.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        LinearLayout containerChooseOneLabel;
        TextView tvTitleChooseOneLabel;
        TextView tvTitleChooseTwoLabel;

        public RecyclerViewHolder(@NonNull View view){
            super(view);
            // Views are looked up once per inflated row and then reused across binds.
            containerChooseOneLabel = view.findViewById(R.id.containerChooseOneLabel);
            tvTitleChooseOneLabel = view.findViewById(R.id.tvTitleChooseOneLabel);
            tvTitleChooseTwoLabel = view.findViewById(R.id.tvTitleChooseTwoLabel);
        }
    }
}
