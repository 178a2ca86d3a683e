package com.velrono.adcwarehousefinal.notificationservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.handlernotification.HandlerNotificationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

//Class thông báo
public class MessagingNotificationService extends FirebaseMessagingService {
    /**
     * Runs for each incoming message; title, body, key_1 and key_2 are read from the data map, so
     * any missing key gives a null title, text or extra.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // tạo 1 id duy nhất cho mỗi lần thông báo
        final int notificationID = (int) System.currentTimeMillis();
        //lấy data từ remoteMsg
        Map<String, String> dataResult = remoteMessage.getData();
        //tạo 1 đối tượng Builder thông báo
        NotificationCompat.Builder builder = new NotificationCompat
                .Builder(this, "Thông báo")
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(dataResult.get("title"))
                .setContentText(dataResult.get("body"))
                .setAutoCancel(true);
        // These two values are passed through unchanged as extras under the same key names, so the
        // receiving activity must read "key_1" and "key_2".
        String requestType = dataResult.get("key_1");
        String requestId =  dataResult.get("key_2");
        // tạo đối tượng bắn thông báo
        Notification notification = builder.build();
        // The intent is built after build() and attached directly to the built notification, so
        // the builder never sees it.
        Intent callOpenRequestDetail = new Intent(this, HandlerNotificationActivity.class);
        //thêm cờ dữ liệu
        callOpenRequestDetail.putExtra("key_1", requestType);
        callOpenRequestDetail.putExtra("key_2", requestId);
        // thiết lập cờ hoạt động, xóa toàn bộ stack, tạo mới 1 tab nhiệm vụ cho ứng dụng và đặt nó thành HĐ mới ở đầu stack
        callOpenRequestDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //tạo thông báo chờ
         PendingIntent pendingDetail = PendingIntent.getActivity(getApplicationContext(), notificationID, callOpenRequestDetail, PendingIntent.FLAG_ONE_SHOT);
        // The notification ID doubles as the PendingIntent request code, so each notification
        // keeps its own extras instead of reusing an earlier one's.
        notification.contentIntent = pendingDetail;
        // Thêm notification vào hàng đợi khi có thể
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification posted to a channel that does not exist is not shown; the
        // channel ID here must match the "Thông báo" ID passed to the builder. Creating an
        // existing channel again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("Thông báo", "Thông báo", NotificationManager.IMPORTANCE_DEFAULT)
            );
        }
        //notify bằng noti đã đặt
        notificationManager.notify(notificationID, notification);
    }
}
