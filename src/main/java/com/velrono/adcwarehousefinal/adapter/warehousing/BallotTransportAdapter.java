/*
 * Binds the lines of one inward request as rows where the actual import quantity is shown and,
 * depending on mode, typed in. allowTransition picks read-only or editable; in editable mode the
 * status string picks whether the requested or the remaining quantity is the starting value. Each
 * path that fills a row also writes that starting quantity into the row's InwardRequestDetail
 * through setActualImport, and the text watcher keeps writing typed values there, so the list
 * passed in carries the entered quantities. Each holder owns at most one watcher at a time,
 * swapped on every bind.
 */
package com.velrono.adcwarehousefinal.adapter.warehousing;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetail;

import java.util.List;

public class BallotTransportAdapter extends RecyclerView.Adapter<BallotTransportAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Its items are changed in place: binding and typing store quantities into them with
     * setActualImport.
     */
    private List<InwardRequestDetail> inwardRequestDetails;

    /**
     * Compared with equals against the status given at construction, so the text must match
     * exactly, including case.
     */
    private String inwardAwaiting = "Inward Awaiting";
    private String inwardPart = "Inward Part";

    private String statusInwardRequestModel;
    /**
     * Zero shows every row read-only at its requested quantity; any other value enables editing.
     */
    private int allowTransition;

    public BallotTransportAdapter(Context context, List<InwardRequestDetail> inwardRequestDetails, String statusInwardRequestModel, int allowTransition){
        this.context = context;
        this.inwardRequestDetails = inwardRequestDetails;
        this.statusInwardRequestModel = statusInwardRequestModel;
        this.allowTransition = allowTransition;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inward_request_detail_item,parent,false);
        return new BallotTransportAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        InwardRequestDetail inwardRequestDetail = inwardRequestDetails.get(position);
        // A recycled holder still has the watcher of the line it showed before. It is removed
        // before the setText calls below, so they and later edits reach only this line.
        holder.edtActualImport.removeTextChangedListener(holder.actualImportWatcher);

        holder.tvProductName.setText((position + 1) + ". "+inwardRequestDetail.getInventoryItemName());
        holder.tvRefItemCode.setText(inwardRequestDetail.getRefItemCode());
        holder.tvPrimaryUnit.setText(inwardRequestDetail.getPrimaryUnit());
        holder.tvSecondaryUnit.setText(inwardRequestDetail.getSecondaryUnit());

        // Transition not allowed: requested quantity is shown read-only
        if(allowTransition == 0){

            holder.edtActualImport.setEnabled(false);
            holder.tvQuantityRemainRequest.setText(Common.formatNumber(inwardRequestDetail.getQuantityRequest()));
            // The cast makes the division fractional: a requested 250 with a convert value of 24
            // gives about 10.42 rather than 10, which Common.formatMoney then formats.
            holder.tvRatioRequiredRemain.setText(Common.formatMoney((double)inwardRequestDetail.getQuantityRequest()/inwardRequestDetail.getConvertValue()));
            holder.edtActualImport.setText(Common.formatNumber(inwardRequestDetail.getQuantityRequest()));
            // In read-only mode the actual import equals the requested quantity, stored on the
            // model at bind time since nothing can edit it afterwards.
            inwardRequestDetail.setActualImport(inwardRequestDetail.getQuantityRequest());
            holder.tvRatioActualImport.setText(Common.formatNumber((double)inwardRequestDetail.getQuantityRequest()/inwardRequestDetail.getConvertValue()));

        }
        // Transition allowed: actual import quantity is editable
        else{

            // If the status matches neither string below, the field is enabled but no starting
            // value is set and no watcher is attached.
            holder.edtActualImport.setEnabled(true);

            // Status Inward Awaiting
            if(statusInwardRequestModel.equals(inwardAwaiting)){
                holder.tvQuantityRemainRequest.setText(Common.formatNumber(inwardRequestDetail.getQuantityRequest()));
                holder.tvRatioRequiredRemain.setText(Common.formatMoney((double)inwardRequestDetail.getQuantityRequest()/inwardRequestDetail.getConvertValue()));
                holder.edtActualImport.setText(Common.formatNumber(inwardRequestDetail.getQuantityRequest()));
                inwardRequestDetail.setActualImport(inwardRequestDetail.getQuantityRequest());
                // The starting actual import is the requested quantity, so both ratio texts start
                // from the same quotient.
                holder.tvRatioActualImport.setText(Common.formatNumber((double)inwardRequestDetail.getQuantityRequest()/inwardRequestDetail.getConvertValue()));

                // Puts the cursor after the prefilled digits so typing continues at the end; the
                // watcher is attached only after this prefill, so filling the field does not run
                // it.
                holder.edtActualImport.setSelection(holder.edtActualImport.getText().toString().length());
                // The holder keeps this watcher, so that its next bind can remove it.
                holder.edtActualImport.addTextChangedListener(holder.actualImportWatcher = new TextWatcher() {
                    // Shared by beforeTextChanged and afterTextChanged of this watcher; a nested
                    // change triggered by setText below overwrites it while the outer call is
                    // still running.
                    String edtActualImportValueBefore = "";
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        edtActualImportValueBefore = charSequence.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        // Cleared text only moves the cursor here, which also keeps Long.valueOf
                        // from seeing an empty string; the model gets its -1 marker in
                        // afterTextChanged.
                        if (charSequence.toString().length() == 0) {
                            holder.edtActualImport.setSelection(holder.edtActualImport.getText().toString().trim().length());
                        }else{
                            String edtActualImportValue = charSequence.toString();
                            String s;
                            // Grouping commas are stripped before parsing, so text such as 1,200
                            // reads as 1200.
                            if(edtActualImportValue.contains(",")){
                                s = edtActualImportValue.replace(",", "");
                            }else{
                                s = edtActualImportValue;
                            }

                            long edtActualImportNumber = Long.valueOf(s);

                            // Every change that leaves text stores the parsed value at once,
                            // before afterTextChanged reformats the field.
                            inwardRequestDetail.setActualImport(edtActualImportNumber);

                            // Example: typing 48 with a convert value of 24 stores 48 and shows 2
                            // through Common.formatMoney.
                            double conversionNumber = (double) edtActualImportNumber/inwardRequestDetail.getConvertValue();

                            holder.tvRatioActualImport.setText(Common.formatMoney(conversionNumber));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // setText below calls this watcher again; a pass whose text equals the
                        // text captured in beforeTextChanged skips reformatting, which ends the
                        // chain. Example: typing 4 after 123 sets the formatNumber text of 1234;
                        // the nested pass sees 1234 before and that text after, sets it again if
                        // they differ, and the pass after that finds them equal and stops.
                        if (!edtActualImportValueBefore.equals(editable.toString())) {
                            String edtActualImportValue = editable.toString();
                            if (edtActualImportValue.trim().length() > 0) {
                                String s;
                                if(edtActualImportValue.contains(",")){
                                    s = edtActualImportValue.replace(",", "");
                                }else{
                                    s = edtActualImportValue;
                                }

                                // The parsed long is widened to double before being formatted.
                                double edtActualImportNumber = Long.valueOf(s);
                                String tvQuantityText = Common.formatNumber(edtActualImportNumber);
                                holder.edtActualImport.setText(tvQuantityText);
                            } else {
                                // -1 marks an empty entry on the model, and the ratio shows N/A
                                // instead of a quotient.
                                inwardRequestDetail.setActualImport(-1);
                                holder.tvRatioActualImport.setText("N/A");
                            }
                        }
                        // Runs on every pass, nested ones included, so the cursor ends after the
                        // last character of the reformatted text.
                        holder.edtActualImport.setSelection(holder.edtActualImport.getText().length());
                    }
                });
            }
            // Status Inward Part
            else if(statusInwardRequestModel.equals(inwardPart)){
                // Only this branch relabels the quantity caption, to the remain string.
                holder.tvLabelQuantityRemainRequest.setText(context.getResources().getString(R.string.label_remain));
                // Here the starting values come from the remaining quantity instead of the
                // requested one: with 100 remaining of 250 requested, the field is prefilled with
                // 100.
                holder.tvQuantityRemainRequest.setText(Common.formatNumber(inwardRequestDetail.getQuantityRemain()));
                holder.tvRatioRequiredRemain.setText(Common.formatMoney((double)inwardRequestDetail.getQuantityRemain()/inwardRequestDetail.getConvertValue()));
                holder.edtActualImport.setText(Common.formatNumber(inwardRequestDetail.getQuantityRemain()));
                inwardRequestDetail.setActualImport(inwardRequestDetail.getQuantityRemain());

                holder.tvRatioActualImport.setText(Common.formatNumber((double)inwardRequestDetail.getQuantityRemain()/inwardRequestDetail.getConvertValue()));

                holder.edtActualImport.setSelection(holder.edtActualImport.getText().toString().length());
                // Same watcher logic as the Inward Awaiting branch, except that the typed ratio is
                // formatted by Common.formatNumber instead of formatMoney.
                holder.edtActualImport.addTextChangedListener(holder.actualImportWatcher = new TextWatcher() {
                    String edtActualImportValueBefore = "";
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        edtActualImportValueBefore = charSequence.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (charSequence.toString().length() == 0) {
                            holder.edtActualImport.setSelection(holder.edtActualImport.getText().toString().trim().length());
                        }else{
                            String edtActualImportValue = charSequence.toString();
                            String s;
                            if(edtActualImportValue.contains(",")){
                                s = edtActualImportValue.replace(",", "");
                            }else{
                                s = edtActualImportValue;
                            }

                            long edtActualImportNumber = Long.valueOf(s);

                            inwardRequestDetail.setActualImport(edtActualImportNumber);

                            double conversionNumber = (double) edtActualImportNumber/inwardRequestDetail.getConvertValue();

                            holder.tvRatioActualImport.setText(Common.formatNumber(conversionNumber));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!edtActualImportValueBefore.equals(editable.toString())) {
                            String edtActualImportValue = editable.toString();
                            if (edtActualImportValue.trim().length() > 0) {
                                String s;
                                if(edtActualImportValue.contains(",")){
                                    s = edtActualImportValue.replace(",", "");
                                }else{
                                    s = edtActualImportValue;
                                }

                                long edtActualImportNumber = Long.valueOf(s);
                                String tvQuantityText = Common.formatNumber(edtActualImportNumber);
                                holder.edtActualImport.setText(tvQuantityText);
                            } else {
                                // As in the other branch, clearing the field stores -1 and shows
                                // N/A.
                                inwardRequestDetail.setActualImport(-1);
                                holder.tvRatioActualImport.setText("N/A");
                            }
                        }

                        holder.edtActualImport.setSelection(holder.edtActualImport.getText().length());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return inwardRequestDetails.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView tvProductName;
        private TextView tvRefItemCode;
        private TextView tvPrimaryUnit;
        private TextView tvSecondaryUnit;
        private TextView tvLabelQuantityRemainRequest;
        private TextView tvQuantityRemainRequest;
        private TextView tvRatioRequiredRemain;
        private EditText edtActualImport;
        private TextView tvRatioActualImport;
        /**
         * The watcher last attached to edtActualImport, kept so the next bind can detach it; the
         * constructor does not set it.
         */
        private TextWatcher actualImportWatcher;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvRefItemCode = itemView.findViewById(R.id.tvRefItemCode);
            tvPrimaryUnit = itemView.findViewById(R.id.tvPrimaryUnit);
            tvSecondaryUnit = itemView.findViewById(R.id.tvSecondaryUnit);
            tvLabelQuantityRemainRequest = itemView.findViewById(R.id.tvLabelQuantityRemainRequest);
            tvQuantityRemainRequest = itemView.findViewById(R.id.tvQuantityRemainRequest);
            tvRatioRequiredRemain = itemView.findViewById(R.id.tvRatioRequiredRemain);
            edtActualImport = itemView.findViewById(R.id.edtActualImport);
            tvRatioActualImport = itemView.findViewById(R.id.tvRatioActualImport);
        }
    }
}
