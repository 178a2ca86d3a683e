/*
 * Renders the lines of an outward request and lets the user set the actual quantity to export for
 * each line, writing it into the OutwardRequestDetail objects of the list passed in.
 * allowTransition of 0 makes every line read-only with the requested quantity; otherwise the
 * request status picks the prefill: requested quantity for Outward Awaiting, remaining quantity
 * for Outward Part. In the editable cases a TextWatcher per holder keeps the model and the ratio
 * field in step with typing and regroups the number, and the holder stores it so the next bind can
 * detach it first. Ratios divide a quantity by the line's convert value.
 */
package com.velrono.adcwarehousefinal.adapter.outofstock;

import android.annotation.SuppressLint;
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
import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetail;

import java.util.List;

public class OutwardRequestDetailAdapter extends RecyclerView.Adapter<OutwardRequestDetailAdapter.RecyclerViewHolder>{

    private Context context;
    private List<OutwardRequestDetail> outwardRequestDetails;
    /**
     * Exact status texts compared with statusOutwardRequestModel; for any other status a bind sets
     * only the name, code and units.
     */
    private String outwardAwaiting = "Outward Awaiting";
    private String outwardPart = "Outward Part";
    private String statusOutwardRequestModel;
    /**
     * 0 means read-only; any other value enables editing.
     */
    private int allowTransition;

    public OutwardRequestDetailAdapter(Context context, List<OutwardRequestDetail> data, String statusOutwardRequestModel, int allowTransition){
        this.context = context;
        this.outwardRequestDetails = data;
        this.statusOutwardRequestModel = statusOutwardRequestModel;
        this.allowTransition = allowTransition;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(this.context).inflate(R.layout.outward_request_detail_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        OutwardRequestDetail outwardRequestDetail = this.outwardRequestDetails.get(position);
        // A recycled holder still has the watcher of the line it showed before. It is removed
        // before the setText calls below, so they and later edits reach only this line.
        holder.edtActualExport.removeTextChangedListener(holder.actualExportWatcher);

        holder.tvInventoryItemName.setText((position + 1) + ". " + outwardRequestDetail.getInventoryItemName());
        holder.tvRefItemCode.setText(outwardRequestDetail.getRefItemCode());
        holder.tvPrimaryUnit.setText(outwardRequestDetail.getPrimaryUnit());
        holder.tvSecondaryUnit.setText(outwardRequestDetail.getSecondaryUnit());

        // Read-only path: the field is disabled and the actual export is forced to the requested
        // quantity. Ratios are computed in double, so quantity 1200 with convert value 12 shows
        // 100; a convert value of zero yields Infinity, or NaN when the quantity is also zero,
        // rather than an exception.
        if (this.allowTransition == 0) {
            holder.edtActualExport.setEnabled(false);
            holder.tvQuantityRemainRequest.setText(Common.formatNumber(outwardRequestDetail.getQuantityRequest()));
            holder.tvRatioRequiredRemain.setText(Common.formatNumber((double) outwardRequestDetail.getQuantityRequest() / outwardRequestDetail.getConvertValue()));
            holder.edtActualExport.setText(Common.formatNumber(outwardRequestDetail.getQuantityRequest()));
            outwardRequestDetail.setActualExport(outwardRequestDetail.getQuantityRequest());
            double ratioActualExport = (double) outwardRequestDetail.getQuantityRequest() / outwardRequestDetail.getConvertValue();
            holder.tvRatioActualExport.setText(Common.formatMoney(ratioActualExport));
        } else {
            holder.edtActualExport.setEnabled(true);
            // statusOutwardRequestModel must be non-null here, since equals is called on it.
            if (this.statusOutwardRequestModel.equals(outwardAwaiting)) {
                holder.tvQuantityRemainRequest.setText(Common.formatNumber(outwardRequestDetail.getQuantityRequest()));
                holder.tvRatioRequiredRemain.setText(Common.formatNumber((double) outwardRequestDetail.getQuantityRequest() / outwardRequestDetail.getConvertValue()));
                // Text is set before the new watcher is attached, so prefilling does not run the
                // watcher or overwrite the value stored on the next line.
                holder.edtActualExport.setText(Common.formatNumber(outwardRequestDetail.getQuantityRequest()));
                // Because the model is written while binding, rebinding this line, for example
                // after scrolling back to it, replaces a typed value with the requested quantity.
                outwardRequestDetail.setActualExport(outwardRequestDetail.getQuantityRequest());
                double ratioActualExport = (double) outwardRequestDetail.getQuantityRequest() / outwardRequestDetail.getConvertValue();
                holder.tvRatioActualExport.setText(Common.formatNumber(ratioActualExport));
                holder.edtActualExport.setSelection(holder.edtActualExport.getText().toString().length());
                // The watcher is kept in the holder so the next bind of this holder can remove it;
                // a holder therefore carries at most one watcher at a time.
                holder.edtActualExport.addTextChangedListener(holder.actualExportWatcher = new TextWatcher() {
                    // Text seen just before each change; afterTextChanged compares against it to
                    // decide whether to reformat.
                    String edtActualExportValueBefore = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        edtActualExportValueBefore = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // When the field is emptied the cursor goes to position 0; the model is
                        // updated afterwards in afterTextChanged.
                        if (s.toString().length() == 0) {
                            holder.edtActualExport.setSelection(holder.edtActualExport.getText().toString().trim().length());
                        } else {
                            String sReplace = "";
                            // Commas are stripped before parsing, so a displayed 1,200 reads back
                            // as 1200.
                            if (s.toString().contains(",")) {
                                sReplace = s.toString().replace(",", "");
                            } else {
                                sReplace = s.toString();
                            }
                            // Long.valueOf needs an optional sign and digits only; any other text
                            // throws NumberFormatException.
                            long actualExportValue = Long.valueOf(sReplace);
                            outwardRequestDetail.setActualExport(actualExportValue);
                            // Typing 600 with convert value 12 stores 600 as the actual export and
                            // shows a ratio of 50 via formatMoney.
                            double ratioActualExport = (double) actualExportValue / outwardRequestDetail.getConvertValue();
                            holder.tvRatioActualExport.setText(Common.formatMoney(ratioActualExport));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reformat the typed value with grouping separators when it changed
                        if (!edtActualExportValueBefore.equals(s.toString())) {
                            // setText below fires this watcher again. Typing 5 after 1,234 gives
                            // 1,2345, which differs from before, so it is parsed as 12345 and set;
                            // if formatNumber groups it as 12,345, the nested pass sees 1,2345
                            // replaced by 12,345 and sets 12,345 once more, and the third pass
                            // finds the text unchanged and stops.
                            if (s.toString().trim().length() > 0) {
                                String param;
                                if (s.toString().contains(",")) {
                                    param = s.toString().replace(",", "");
                                } else {
                                    param = s.toString();
                                }
                                // Parsed as double here while onTextChanged parses the same text
                                // as long; the double is what gets formatted back into the field.
                                double edtActualExportValue = Double.valueOf(param);
                                holder.edtActualExport.setText(Common.formatNumber(edtActualExportValue));
                            } else {
                                // -1 marks an empty field, so the model holds no quantity and the
                                // ratio reads N/A.
                                outwardRequestDetail.setActualExport(-1L);
                                holder.tvRatioActualExport.setText("N/A");
                            }
                        }
                        // Runs on every change, keeping the cursor at the end after reformatting
                        // shifts the text length.
                        holder.edtActualExport.setSelection(holder.edtActualExport.getText().length());
                    }
                });
            } else if (this.statusOutwardRequestModel.equals(this.outwardPart)) {
                // Outward Part path: the label switches to the remain text, and the remaining
                // quantity instead of the requested one is prefilled and stored; every number here
                // goes through formatMoney.
                holder.tvLabelQuantityRemainRequest.setText(context.getResources().getString(R.string.label_remain));
                holder.tvQuantityRemainRequest.setText(Common.formatMoney(outwardRequestDetail.getQuantityRemain()));
                holder.tvRatioRequiredRemain.setText(Common.formatMoney((double) outwardRequestDetail.getQuantityRemain() / outwardRequestDetail.getConvertValue()));
                holder.edtActualExport.setText(Common.formatMoney(outwardRequestDetail.getQuantityRemain()));
                outwardRequestDetail.setActualExport(outwardRequestDetail.getQuantityRemain());
                double ratioActualExport = (double) outwardRequestDetail.getQuantityRemain() / outwardRequestDetail.getConvertValue();
                holder.tvRatioActualExport.setText(Common.formatMoney(ratioActualExport));
                holder.edtActualExport.setSelection(holder.edtActualExport.getText().toString().length());
                // Same watcher logic as the Outward Awaiting branch, bound to this line's model
                // and holder.
                holder.edtActualExport.addTextChangedListener(holder.actualExportWatcher = new TextWatcher() {
                    String edtActualExportValueBefore = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        edtActualExportValueBefore = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().length() == 0) {
                            holder.edtActualExport.setSelection(holder.edtActualExport.getText().toString().trim().length());
                        } else {
                            String sReplace = "";
                            if (s.toString().contains(",")) {
                                sReplace = s.toString().replace(",", "");
                            } else {
                                sReplace = s.toString();
                            }
                            long actualExportValue = Long.valueOf(sReplace);
                            outwardRequestDetail.setActualExport(actualExportValue);
                            double ratioActualExport = (double) actualExportValue / outwardRequestDetail.getConvertValue();
                            holder.tvRatioActualExport.setText(Common.formatMoney(ratioActualExport));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reformat the typed value with grouping separators when it changed
                        if (!edtActualExportValueBefore.equals(s.toString())) {
                            if (s.toString().trim().length() > 0) {
                                String param;
                                if (s.toString().contains(",")) {
                                    param = s.toString().replace(",", "");
                                } else {
                                    param = s.toString();
                                }
                                double edtActualExportValue = Double.valueOf(param);
                                holder.edtActualExport.setText(Common.formatNumber(edtActualExportValue));
                            } else {
                                outwardRequestDetail.setActualExport(-1L);
                                holder.tvRatioActualExport.setText("N/A");
                            }
                        }
                        holder.edtActualExport.setSelection(holder.edtActualExport.getText().length());
                    }
                });
            }
            // Runs for every editable line, including a status matching neither branch, where no
            // watcher is attached.
            holder.edtActualExport.setSelection(holder.edtActualExport.getText().length());
        }
    }

    @Override
    public int getItemCount(){
        return outwardRequestDetails.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView tvInventoryItemName;
        TextView tvRefItemCode;
        TextView tvPrimaryUnit;
        TextView tvSecondaryUnit;

        TextView tvLabelQuantityRemainRequest;
        TextView tvQuantityRemainRequest;
        TextView tvRatioRequiredRemain;
        private EditText edtActualExport;
        TextView tvRatioActualExport;
        /**
         * Watcher attached by the last editable bind of this holder; null until then, and left as
         * it is by later binds that attach none.
         */
        TextWatcher actualExportWatcher;

        public RecyclerViewHolder(View itemView){
            super(itemView);
            tvInventoryItemName = itemView.findViewById(R.id.tvInventoryItemName);
            tvRefItemCode = itemView.findViewById(R.id.tvRefItemCode);
            tvPrimaryUnit = itemView.findViewById(R.id.tvPrimaryUnit);
            tvSecondaryUnit = itemView.findViewById(R.id.tvSecondaryUnit);

            tvLabelQuantityRemainRequest = itemView.findViewById(R.id.tvLabelQuantityRemainRequest);
            tvQuantityRemainRequest = itemView.findViewById(R.id.tvQuantityRemainRequest);
            tvRatioRequiredRemain = itemView.findViewById(R.id.tvRatioRequiredRemain);
            edtActualExport = itemView.findViewById(R.id.edtActualExport);
            tvRatioActualExport = itemView.findViewById(R.id.tvRatioActualExport);

        }
    }
}
