/*
 * Lists outward requests as tappable cards showing receiver name, company, invoice number,
 * formatted invoice date and a status icon. Tapping a card sends the request id to CenterCallApi,
 * passing this adapter as the IOutwardRequestDetail callback together with the FragmentManager.
 * getOutwardRequestDetail receives a detail model and opens OutOfStockDetailActivity with it. The
 * CenterCallApi instance is built once in the constructor from the same context used for inflating
 * rows and starting activities.
 */
package com.velrono.adcwarehousefinal.adapter.outofstock;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockDetailActivity;
import com.velrono.adcwarehousefinal.common.CovertTime;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestDetail;
import com.velrono.adcwarehousefinal.model.outwardrequest.OutwardRequest;
import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetailModel;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.List;

public class OrderListOutOfStockAdapter extends RecyclerView.Adapter<OrderListOutOfStockAdapter.RecyclerViewHolder> implements IOutwardRequestDetail {

    private Context context;
    private FragmentManager fm;
    private List<OutwardRequest> outwardRequests;
    /**
     * Status texts are compared with equals, so they must match the request's status category
     * exactly, including case and spacing.
     */
    private String statusToDo = "To Do";
    private String statusProcessing = "Processing";
    private String statusDone = "Done";
    private String statusClosed = "Closed";

    @Override
    public void getOutwardRequestDetail(OutwardRequestDetailModel outwardRequestDetailModel) {
        Intent intent = new Intent(this.context, OutOfStockDetailActivity.class);
        Bundle bundleAnimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation_activity_left_to_right, R.anim.animation_activity_right_to_left).toBundle();
        // The extra key must match the one the detail activity reads; putExtra only accepts the
        // model if it is Serializable or Parcelable.
        intent.putExtra("outwardRequestDetailModel", outwardRequestDetailModel);
        context.startActivity(intent, bundleAnimation);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyContainerOutwardRequest;
        TextView tvReceiptName;
        TextView tvNameCompany;
        TextView tvInvoiceNumber;
        TextView tvInvDate;
        ImageView ivStatusCategory;
        public RecyclerViewHolder(View itemView){
            super(itemView);
            lyContainerOutwardRequest = itemView.findViewById(R.id.lyContainerOutwardRequest);
            tvReceiptName = itemView.findViewById(R.id.tvReceiptName);
            tvNameCompany = itemView.findViewById(R.id.tvNameCompany);
            tvInvoiceNumber = itemView.findViewById(R.id.tvInvoiceNumber);
            tvInvDate = itemView.findViewById(R.id.tvInvDate);
            ivStatusCategory = itemView.findViewById(R.id.ivStatusCategory);
        }
    }

    private CenterCallApi centerCallApi;
    /**
     * fm is only stored here and forwarded to CenterCallApi with each detail request.
     */
    public OrderListOutOfStockAdapter(Context context, List<OutwardRequest> data, FragmentManager fm){
        this.context = context;
        this.outwardRequests = data;
        this.centerCallApi = new CenterCallApi(this.context);
        this.fm = fm;
    }
    @NonNull
    @Override
    public OrderListOutOfStockAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(this.context).inflate(R.layout.order_item, parent, false);
        return new OrderListOutOfStockAdapter.RecyclerViewHolder(view);
    }

    private void getOutwardRequestDetailModel(String outwardId){
        // Passes this adapter as the IOutwardRequestDetail callback; nothing is returned to the
        // click handler.
        this.centerCallApi.getOutwardRequestDetailModel(this, outwardId, fm);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull OrderListOutOfStockAdapter.RecyclerViewHolder holder, int position){
        OutwardRequest outwardRequest = this.outwardRequests.get(position);
        // The listener is replaced on every bind and captures this position's request, so a
        // recycled card requests the id of the item it now shows.
        holder.lyContainerOutwardRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOutwardRequestDetailModel(outwardRequest.getOutwardId());
            }
        });

        holder.tvReceiptName.setText(outwardRequest.getReceiptName());
        holder.tvNameCompany.setText(outwardRequest.getCompany());
        holder.tvInvoiceNumber.setText(outwardRequest.getInvoiceNumber());
        holder.tvInvDate.setText(CovertTime.formatDateTimeZone(outwardRequest.getInvDate()));

        // Checked in the order To Do, Done, Processing, Closed; a status matching none leaves the
        // icon background as it was. A null status category throws NullPointerException at the
        // first equals.
        if (outwardRequest.getStatusCategory().equals(statusToDo)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_todo));
        }
        else if (outwardRequest.getStatusCategory().equals(statusDone)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_done));
        }
        else if (outwardRequest.getStatusCategory().equals(statusProcessing)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_wait));
        }
        else if (outwardRequest.getStatusCategory().equals(statusClosed)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_status_close));
        }
    }
    @Override
    public int getItemCount(){
        return outwardRequests.size();
    }
}
