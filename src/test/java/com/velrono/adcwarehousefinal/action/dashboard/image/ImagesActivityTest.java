/*
 * Drives the images screen opened from an outward request's detail menu. It waits for the two
 * photos the request already holds and checks the first row's creator and timestamp format. It
 * then simulates a camera capture by answering the capture intent with a small bitmap. Afterwards
 * it expects a photo-create POST, an upload dialog to have been shown at some point, a third row,
 * and today's date on the first row.
 */
package com.velrono.adcwarehousefinal.action.dashboard.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class ImagesActivityTest extends AppTestBase {

    @Test
    public void photosListWhatTheRequestHoldsAndACapturedPictureIsUploadedAndListed() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-104");
        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_image);
        ImagesActivity images = open(detail, ImagesActivity.class);
        RecyclerView list = images.findViewById(R.id.rvImages);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("kho01", text(row(list, 0), R.id.tvName));
        assertEquals("20/05/2024 2:06 PM", text(row(list, 0), R.id.tvCreatorDate));

        images.findViewById(R.id.ibCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(images).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A capture intent started without an output URI returns a thumbnail bitmap under the
        // "data" extra, so the result has that shape; 64 by 48 is just a small valid image.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(images).receiveResult(camera.intent, Activity.RESULT_OK, picture);

        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(server.requests().contains("POST /api.rsc/ADCInvApp_TransactionPhotoCreate"));
        boolean uploadShown = false;
        // Every dialog shown during the test is checked, so this passes even if the upload dialog
        // has closed again by the time the third row appears.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            uploadShown |= "Đang tải ảnh lên…".contentEquals(String.valueOf(shadowOf(dialog).getTitle()));
        }
        assertTrue(uploadShown);
        // Only the date and the following space are compared, since the time on the new row
        // depends on the clock; the new photo is expected as row 0.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(text(row(list, 0), R.id.tvCreatorDate).startsWith(today + " "));
    }
}
