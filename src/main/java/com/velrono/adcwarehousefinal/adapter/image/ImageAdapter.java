/*
 * Fills one row per TransactionPhoto record in the given list. Each bind loads the record's photo
 * link with Glide into the image view. It also shows the creator's name and the created time as
 * formatted by CovertTime. The list is held by reference, so its current size sets the row count.
 */
package com.velrono.adcwarehousefinal.adapter.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.CovertTime;
import com.velrono.adcwarehousefinal.model.transactionphoto.TransactionPhoto;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.RecyclerViewHolder> {

    // Context
    private Context context;

    // Image List
    private List<TransactionPhoto> transactionPhotos;

    public ImageAdapter(Context context, List<TransactionPhoto> transactionPhotos) {
        this.context = context;
        this.transactionPhotos = transactionPhotos;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.image_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        TransactionPhoto transactionPhoto = transactionPhotos.get(position);

        // Set image
        Glide.with(context).load(transactionPhoto.getPhotoLink())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(holder.ivImage);

        holder.tvName.setText(transactionPhoto.getCreatorName());
        // The raw created time is passed through the formatter unchanged, so the shown text
        // depends entirely on CovertTime.
        holder.tvCreatorDate.setText(CovertTime.formatDateTimeZoneMinute(transactionPhoto.getCreatedTime()));
    }

    @Override
    public int getItemCount() {
        return this.transactionPhotos.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivAvatar;
        private ImageView ivImage;
        private TextView tvName;
        private TextView tvCreatorDate;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvCreatorDate = itemView.findViewById(R.id.tvCreatorDate);
        }
    }
}
