/*
 * Lists inward requests as rows with recipient, company, invoice number, invoice date and a status
 * icon, and opens the detail screen for a tapped row. A tap passes the row's inward id to
 * CenterCallApi together with this adapter as the IInwardRequestDetail listener and the
 * FragmentManager; when getInwardRequestDetail receives a model, the adapter starts
 * BallotTransportActivity with that model in the intent and a custom slide animation. One
 * CenterCallApi instance is made per adapter and shared by all rows.
 */
package com.velrono.adcwarehousefinal.adapter.warehousing;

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
import com.velrono.adcwarehousefinal.action.dashboard.warehousing.BallotTransportActivity;
import com.velrono.adcwarehousefinal.common.CovertTime;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestDetail;
import com.velrono.adcwarehousefinal.model.inwardrequest.InwardRequest;
import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetailModel;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.util.List;

public class WareHousingAdapter extends RecyclerView.Adapter<WareHousingAdapter.RecyclerViewHolder> implements IInwardRequestDetail {
    private Context context;
    private List<InwardRequest> inwardRequests;

    /**
     * Matched with equals against getStatusCategory to choose the icon; a status equal to none of
     * the four sets no background on bind.
     */
    private String statusToDo = "To Do";
    private String statusProcessing = "Processing";
    private String statusDone = "Done";
    private String statusClosed = "Closed";

    /**
     * Built from the context in the constructor and reused for every tap.
     */
    private CenterCallApi centerCallApi;
    /**
     * Kept only to pass to CenterCallApi with each detail request.
     */
    private FragmentManager fm;

    public WareHousingAdapter(Context context, List<InwardRequest> inwardRequests, FragmentManager fm){
        this.context = context;
        this.inwardRequests = inwardRequests;
        centerCallApi = new CenterCallApi(context);
        this.fm = fm;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_item,parent,false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        InwardRequest inwardRequest = inwardRequests.get(position);

        // The listener is replaced on each bind and captures this position's request, so a
        // recycled row asks for the id of the item it now shows.
        holder.lyContainerOutwardRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInwardRequestDetailModel(inwardRequest.getInwardId());
            }
        });

        holder.tvReceiptName.setText(inwardRequest.getOutStockName());
        holder.tvNameCompany.setText(inwardRequest.getCompany());
        holder.tvInvoiceNumber.setText(inwardRequest.getInvoiceNumber());
        // The invoice date goes through CovertTime.formatDateTimeZone before display.
        holder.tvInvDate.setText(CovertTime.formatDateTimeZone(inwardRequest.getInvDate()));
        // getStatusCategory is called on directly, so each request needs a non-null status when
        // its row is bound.
        if(inwardRequest.getStatusCategory().equals(statusToDo)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_todo));
        }else if(inwardRequest.getStatusCategory().equals(statusDone)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_done));
        }else if(inwardRequest.getStatusCategory().equals(statusProcessing)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_wait));
        }else if(inwardRequest.getStatusCategory().equals(statusClosed)){
            holder.ivStatusCategory.setBackground(context.getResources().getDrawable(R.drawable.ic_status_close));
        }
    }

    @Override
    public int getItemCount() {
        return inwardRequests.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyContainerOutwardRequest;
        TextView tvReceiptName;
        TextView tvNameCompany;
        TextView tvInvoiceNumber;
        TextView tvInvDate;
        ImageView ivStatusCategory;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            lyContainerOutwardRequest = itemView.findViewById(R.id.lyContainerOutwardRequest);
            tvReceiptName = itemView.findViewById(R.id.tvReceiptName);
            tvNameCompany = itemView.findViewById(R.id.tvNameCompany);
            tvInvoiceNumber = itemView.findViewById(R.id.tvInvoiceNumber);
            tvInvDate = itemView.findViewById(R.id.tvInvDate);
            ivStatusCategory = itemView.findViewById(R.id.ivStatusCategory);
        }
    }

    /**
     * Hands this adapter to CenterCallApi as the IInwardRequestDetail whose getInwardRequestDetail
     * method opens the detail screen.
     */
    private void getInwardRequestDetailModel(String inwardId){
        centerCallApi.getInwardRequestDetailModel(WareHousingAdapter.this,inwardId, fm);
    }


    /**
     * Opens BallotTransportActivity for the given model, which travels as an intent extra under
     * the key inwardRequestDetailModel; the bundle from ActivityOptions.makeCustomAnimation
     * supplies the enter and exit animations.
     */
    @Override
    public void getInwardRequestDetail(InwardRequestDetailModel inwardRequestDetailModel) {
        Intent intent = new Intent(context, BallotTransportActivity.class);
        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation_activity_left_to_right, R.anim.animation_activity_right_to_left).toBundle();
        intent.putExtra("inwardRequestDetailModel", inwardRequestDetailModel);
        context.startActivity(intent,bundle);
    }
}
