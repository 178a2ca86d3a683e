/*
 * Binds a list of History records to rows showing the action, the creator's name, the creation
 * time as formatted by CovertTime.formatDateTimeZoneMinute, and the comment, which is hidden when
 * it is empty.
 */
package com.velrono.adcwarehousefinal.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.CovertTime;
import com.velrono.adcwarehousefinal.model.history.History;

import java.util.List;

/**
 * Shows the history rows of a transaction: what happened, who did it, when, and the comment.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RecyclerViewHolder> {

    // Context
    private Context context;

    // History List, the caller's own instance: it clears and refills it, then notifies
    private List<History> histories;

    public HistoryAdapter(Context context, List<History> histories) {
        this.context = context;
        this.histories = histories;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        History history = histories.get(position);

        holder.tvAction.setText(history.getAction());
        holder.tvCreatorName.setText(history.getCreatorName());
        holder.tvCreatedTime.setText(CovertTime.formatDateTimeZoneMinute(history.getCreatedTime()));
        // Rows without a comment leave no empty line.
        holder.tvComment.setText(history.getComment());
        // Visibility is set both ways because row views are recycled: a row hidden for an empty
        // comment must be shown again when it is bound to a record that has one. TextUtils.isEmpty
        // treats null and "" alike.
        holder.tvComment.setVisibility(TextUtils.isEmpty(history.getComment()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so the list may change only together with a
        // notify call, or RecyclerView's positions fall out of step with it.
        return this.histories.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAction;
        private TextView tvCreatorName;
        private TextView tvCreatedTime;
        private TextView tvComment;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAction = itemView.findViewById(R.id.tvAction);
            tvCreatorName = itemView.findViewById(R.id.tvCreatorName);
            tvCreatedTime = itemView.findViewById(R.id.tvCreatedTime);
            tvComment = itemView.findViewById(R.id.tvComment);
        }
    }
}
