/*
 * Checks that a push message sent to MessagingNotificationService posts one notification on the
 * "Thông báo" channel, and that tapping it ends on the outward detail, on the inward detail or,
 * when no one is signed in, on the login screen. push builds the message intent and returns the
 * single notification posted. tap takes that notification's saved content intent and starts
 * HandlerNotificationActivity with it. Inherited helpers do the sign-in and check the final
 * screen.
 */
package com.velrono.adcwarehousefinal.notificationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockDetailActivity;
import com.velrono.adcwarehousefinal.action.dashboard.warehousing.BallotTransportActivity;
import com.velrono.adcwarehousefinal.action.handlernotification.HandlerNotificationActivity;
import com.velrono.adcwarehousefinal.action.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** A push message delivered to the service, its notification tapped, the screen it ends on. */
public class MessagingNotificationServiceTest extends AppTestBase {

    @Test
    public void outwardMessageWhileSignedInOpensTheOutwardDetail() {
        signIn("kho01");

        Notification notification = push("Outward", "OUT-101");

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("Thông báo", notification.getChannelId());
        // The channel must also be registered with the manager; on Android 8 and later, a
        // notification on an unregistered channel is not shown.
        assertNotNull(manager.getNotificationChannel("Thông báo"));
        assertEquals("Phiếu xuất mới", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Có phiếu OUT-101 cần xử lý", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        OutOfStockDetailActivity detail = open(tap(notification), OutOfStockDetailActivity.class);
        // The detail screen shows a number other than the request id carried by the message.
        assertEquals("PXK-101", text(detail, R.id.tvNumberOutOfStockOrderDetail));
    }

    @Test
    public void inwardMessageWhileSignedInOpensTheInwardDetail() {
        signIn("kho01");

        BallotTransportActivity detail = open(tap(push("Inward", "IN-101")), BallotTransportActivity.class);

        assertEquals("PNK-101", text(detail, R.id.tvNumber));
    }

    @Test
    public void messageWhileSignedOutOpensLogin() {
        // Without signIn, the same outward message must land on LoginActivity instead of the
        // detail.
        open(tap(push("Outward", "OUT-101")), LoginActivity.class);
    }

    /** Delivers a push message to the service as the push service does; returns what it posted. */
    private static Notification push(String kind, String requestId) {
        // title and body become the notification text; key_1 selects the outward or inward route
        // and key_2 carries the request id.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", kind.equals("Outward") ? "Phiếu xuất mới" : "Phiếu nhập mới")
                .putExtra("body", "Có phiếu " + requestId + " cần xử lý")
                .putExtra("key_1", kind)
                .putExtra("key_2", requestId);
        // create followed by startCommand hands the intent to onStartCommand, with flags 0 and
        // start id 1.
        Robolectric.buildService(MessagingNotificationService.class, message).create().startCommand(0, 1);

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, so a service that posts none or several fails
        // here.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** Taps the notification: fires its intent, which must open HandlerNotificationActivity. */
    private static Activity tap(Notification notification) {
        // getSavedIntent gives the intent the PendingIntent wraps, so the tap is simulated without
        // sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HandlerNotificationActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so any routing done in those callbacks has happened
        // by the time the activity is returned.
        return Robolectric.buildActivity(HandlerNotificationActivity.class, intent).setup().get();
    }
}
