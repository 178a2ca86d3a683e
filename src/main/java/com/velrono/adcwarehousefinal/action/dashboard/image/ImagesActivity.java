/*
 * Pages through the photos of one outward or inward item and uploads new camera shots for it.
 * onCreate reads the kind of item and its id from the intent, wires the views and asks
 * CenterCallApi for the first page. Each page comes back through getTransactionPhoto, which either
 * replaces or extends the list and then notifies the adapter. Reaching the end of the list asks
 * for the next page until a result reports no more data. A camera result is encoded and posted,
 * and its confirmation reloads the list from the first page.
 */
package com.velrono.adcwarehousefinal.action.dashboard.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.adapter.image.ImageAdapter;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.ITransactionPhoto;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.ITransactionPhotoCreate;
import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreatePost;
import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreateResult;
import com.velrono.adcwarehousefinal.model.transactionphoto.TransactionPhoto;
import com.velrono.adcwarehousefinal.model.transactionphoto.TransactionPhotoResult;
import com.velrono.adcwarehousefinal.server.CenterCallApi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos of one outward or inward item, 20 per request as the list is scrolled to its
 * end, and adds a photo taken with the camera.
 */
public class ImagesActivity extends BaseActivity implements ITransactionPhoto, ITransactionPhotoCreate {

    /**
     * Request code given to the camera intent; onActivityResult acts only on results that carry
     * it.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    /*=============================Main Layout============================*/
    private ImageButton ibClose, ibCamera;
    private RecyclerView rvImages;
    /*=============================Variable============================*/
    private Context context;
    private CenterCallApi centerCallApi;
    private ImageAdapter imageAdapter;
    /**
     * Passed to ImageAdapter in initRecyclerView; the callbacks change this list in place and then
     * notify the adapter.
     */
    private List<TransactionPhoto> listImages = new ArrayList<>();
    /**
     * Offset of the page being requested; 0 marks the first page, which also tells the callback to
     * clear the list before adding.
     */
    private int skip = 0;
    /**
     * Set from each page result; while it is true, scrolling to the end asks for nothing more.
     */
    private boolean outOfData;
    private int key; //1: outward, 2: inward
    /**
     * Used both to page the photos and as the owner of an uploaded photo.
     */
    private String idSelect;

    /*============================Override Method============================*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        // The extra that holds the id depends on the key, so the key is read first; a missing Key
        // gives 0 and leaves idSelect null.
        key = getIntent().getIntExtra("Key", 0);
        if (key == 1) {
            idSelect = getIntent().getStringExtra("outwardIdSelect");
        } else if (key == 2) {
            idSelect = getIntent().getStringExtra("inwardIdSelect");
        }

        context = this;
        centerCallApi = new CenterCallApi(context);

        // The views must exist before the adapter is set on rvImages, and the adapter must exist
        // before the first request in initData can answer into it.
        initView();
        initRecyclerView();
        initEvent();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK && data != null) {
            // The camera intent is started without an output location, so the result is the small
            // thumbnail Bitmap in the "data" extra, and that thumbnail is what gets uploaded.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            createTransactionPhoto(bitmap);
        }
    }

    /*============================Init View Method============================*/
    private void initView() {
        ibClose = findViewById(R.id.ibClose);
        ibCamera = findViewById(R.id.ibCamera);
        rvImages = findViewById(R.id.rvImages);
    }

    private void initData() {
        refreshImages();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvImages.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageAdapter(context, listImages);
        rvImages.setAdapter(imageAdapter);
    }

    private void initEvent() {
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
            }
        });
        rvImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) turns false once the last row is fully shown; waiting for
                // the idle state makes one request per fling instead of one per scroll event.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!outOfData) {
                        // The offset moves forward before the request, so the callback sees a
                        // non-zero skip and appends; with a page size of 20, pages are asked for
                        // at 0, 20, 40 and so on.
                        skip += Constant.MAX_PAGE_ELEMENT;
                        getTransactionPhoto();
                    }
                }
            }
        });
    }

    /*============================ Action ===================================*/
    private void refreshImages() {
        // Resetting both fields starts paging over: the first result clears the list, and
        // scrolling to the end loads again even after the last page had been reached.
        skip = 0;
        outOfData = false;
        getTransactionPhoto();
    }

    private void getTransactionPhoto() {
        centerCallApi.transactionPhoto(this, skip, idSelect, getSupportFragmentManager());
    }

    /**
     * Sends the photo as a Base64 JPEG with the cached user name as its creator.
     */
    private void createTransactionPhoto(Bitmap bitmap) {
        // CenterCallApi reports no failure back and this dialog cannot be cancelled, so it covers
        // only the encoding and sending; the call's own progress dialog, which CenterCallApi
        // closes on every outcome, covers the wait for the reply.
        Dialog uploadDialog = Common.showProcessUploadImageDialog(context);
        uploadDialog.show();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG at quality 100; NO_WRAP keeps the Base64 text free of line breaks inside the posted
        // value.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        String photo = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        String userName = Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName");

        centerCallApi.transactionPhotoCreate(this, new TransactionPhotoCreatePost(idSelect, userName, photo), getSupportFragmentManager());
        uploadDialog.dismiss();
    }

    /*=========================== Api ====================================*/
    @Override
    public void getTransactionPhoto(TransactionPhotoResult result, boolean outOfData) {
        this.outOfData = outOfData;
        // skip is 0 only for the first page after refreshImages, so only that result replaces the
        // list; later pages are appended in the order they arrive.
        if (skip == 0) {
            listImages.clear();
        }
        listImages.addAll(result.getTransactionPhoto());
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTransactionPhotoCreate(TransactionPhotoCreateResult transactionPhotoCreateResult) {
        // The new photo is the newest, so it shows first on a reload from the first page.
        refreshImages();
    }
}
