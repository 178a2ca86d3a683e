/*
 * Covers the sign-in screen and what surrounds it. It checks a successful sign-in that stores the
 * token, employee record and push token, and refusals for an empty password, unknown user, wrong
 * password and inactive account. It also covers an unreachable server, no network, an expired
 * session, denied permissions, quick sign-in through the device credential with cached details,
 * the forgot-password web page and the store version check at launch. An empty password is refused
 * before any permission request; the other attempts need answerPermissions after typeAndLogin
 * before a result appears.
 */
package com.velrono.adcwarehousefinal.action.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.action.resetpassword.WebReplacePasswordActivity;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginActivityTest extends AppTestBase {

    /**
     * Application id used in the store lookup path and in the market URI the update offer opens.
     */
    private static final String PACKAGE = "com.velrono.adcwarehousefinal";

    @Test
    public void signInOpensTheDashboardWithTheEmployeeRecord() {
        DashboardActivity dashboard = signIn("kho01");

        // Common.token is static state shared across screens; sign-in sets it and a lost session
        // clears it.
        assertNotNull(Common.token);
        AdcApplication app = (AdcApplication) dashboard.getApplicationContext();
        assertEquals("ORG1", app.getEmployeeInformation().getOrganizationId());
        // A push token registered for the user shows sign-in also completed the push registration.
        assertNotNull(server.pushTokenOf("kho01"));
    }

    @Test
    public void refusedSignInsShowTheirMessage() {
        LoginActivity login = launch();

        // An empty password fails the local check, so its message shows without any permission
        // answer or server call.
        typeAndLogin(login, "kho01", "");
        assertEquals(login.getString(R.string.label_verify_username_password), message(login, "message_dialog"));

        typeAndLogin(login, "khongco", "matkhau");
        answerPermissions(login, PackageManager.PERMISSION_GRANTED);
        assertEquals("Tài khoản không tồn tại", message(login, "message_dialog"));

        typeAndLogin(login, "kho01", "saimatkhau");
        answerPermissions(login, PackageManager.PERMISSION_GRANTED);
        assertEquals("Mật khẩu không đúng", message(login, "message_dialog"));

        // An inactive account passes the login and is refused (403) at app login.
        typeAndLogin(login, "khoa", "matkhau");
        answerPermissions(login, PackageManager.PERMISSION_GRANTED);
        assertEquals(login.getString(R.string.label_title_account_not_active), message(login, "message_dialog"));
        // Even after the 403 refusal no dashboard may have been started among all the intents
        // queued during the test.
        assertFalse(dashboardStarted(login));
    }

    @Test
    public void unreachableServerShowsTheLoginErrorDialog() {
        LoginActivity login = launch();
        // Stopped after launch, so the screen is up but the login calls fail to connect.
        server.stop();

        typeAndLogin(login, "kho01", "matkhau");
        answerPermissions(login, PackageManager.PERMISSION_GRANTED);

        assertEquals(login.getString(R.string.label_error_login), message(login, "error_message_login_dialog"));
    }

    @Test
    public void withoutANetworkTheLoginSaysSoAndSendsNothing() {
        LoginActivity login = launch();
        // A null active network makes the app report no connection, and the Sessions request is
        // never sent.
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        typeAndLogin(login, "kho01", "matkhau");
        answerPermissions(login, PackageManager.PERMISSION_GRANTED);

        assertEquals(login.getString(R.string.title_message_not_connect_internet), message(login, "message_dialog"));
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("ADCInvApp_Sessions")));
    }

    @Test
    public void expiredSessionShowsTheSessionLostDialogWhichLeadsBackToLogin() {
        signIn("kho01");
        // The server no longer knows the token the app holds.
        Common.token = "het-han";
        // A new dashboard built with the stale token shows the lost-session dialog; waitForStart
        // then expects the login screen, and the token is cleared to null.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        assertEquals(dashboard.getString(R.string.label_session_lose), message(dashboard, "session_lose_message_dialog"));

        waitForStart(dashboard, LoginActivity.class);
        assertNull(Common.token);
    }

    @Test
    public void refusedPermissionShowsItsMessageAndSendsNoLogin() {
        LoginActivity login = launch();

        typeAndLogin(login, "kho01", "matkhau");
        answerPermissions(login, PackageManager.PERMISSION_DENIED);

        assertEquals(login.getString(R.string.label_title_not_allow_use_permission), message(login, "message_dialog"));
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("ADCInvApp_Sessions")));
    }

    @Test
    public void quickSignInWithTheDeviceCredentialUsesTheCachedLogin() {
        cacheLogin("kho01", "matkhau");
        KeyguardManager keyguard = context().getSystemService(KeyguardManager.class);
        // Both flags mark the device as locked with a credential, which shows the PIN link instead
        // of filling the fields.
        shadowOf(keyguard).setIsDeviceSecure(true);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        LoginActivity login = launch();

        View securityPin = login.findViewById(R.id.tvSecurityPIN);
        assertEquals(View.VISIBLE, securityPin.getVisibility());
        // With a device lock the cached user stays out of the fields until the credential is
        // confirmed.
        assertEquals("", text(login, R.id.edtUser));

        securityPin.performClick();
        Intent confirm = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());
        // RESULT_OK from the confirm screen fills in the cached user and password; the login then
        // proceeds through permissions to the dashboard.
        shadowOf(login).receiveResult(confirm, LoginActivity.RESULT_OK, null);

        assertEquals("kho01", text(login, R.id.edtUser));
        assertEquals("matkhau", text(login, R.id.edtPass));
        answerPermissions(login, PackageManager.PERMISSION_GRANTED);
        open(login, DashboardActivity.class);
        assertNotNull(server.pushTokenOf("kho01"));
    }

    @Test
    public void cachedLoginFillsTheFieldsOnADeviceWithoutLock() {
        cacheLogin("kho01", "matkhau");
        LoginActivity login = launch();

        // Without a device lock the PIN link is gone and the cached values fill the fields
        // directly.
        assertEquals(View.GONE, login.findViewById(R.id.tvSecurityPIN).getVisibility());
        assertEquals("kho01", text(login, R.id.edtUser));
        assertEquals("matkhau", text(login, R.id.edtPass));
    }

    @Test
    public void forgotPasswordOpensTheResetPageAndToastsLoadErrors() {
        LoginActivity login = launch();

        login.findViewById(R.id.tvForgetPass).performClick();
        WebReplacePasswordActivity page = open(login, WebReplacePasswordActivity.class);

        WebView webView = page.findViewById(R.id.wvPage);
        assertEquals("https://reset.company.example", shadowOf(webView).getLastLoadedUrl());
        // An error reported to the page's WebViewClient is shown as a toast of its description.
        shadowOf(webView).getWebViewClient().onReceivedError(webView,
                request("https://reset.company.example"), error("net::ERR_NAME_NOT_RESOLVED"));
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerStoreVersionOffersTheStoreListing() {
        // The store reports 1.1, which the launch check treats as newer, so an alert offers the
        // update.
        server.setStoreVersion(PACKAGE, "1.1");
        LoginActivity login = launch();
        versionCheckDone();

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(offer);
        assertEquals(login.getString(R.string.label_new_version, "1.1"), shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click posted before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), store.getData());
    }

    @Test
    public void sameStoreVersionShowsNothing() {
        launch();
        versionCheckDone();

        // The store details path is queried even when no dialog follows.
        assertTrue(server.requests().contains("GET /store/apps/details?id=" + PACKAGE));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ------------------------------------------------------------------ helpers

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void cacheLogin(String user, String password) {
        // Both values go under the SHARE_PRE_CACHE_USER preferences with the keys userName and
        // passWord, which the login screen reads at launch.
        Common.savePreferenceUser(context(), "SHARE_PRE_CACHE_USER", "userName", user);
        Common.savePreferenceUser(context(), "SHARE_PRE_CACHE_USER", "passWord", password);
    }

    private static boolean dashboardStarted(LoginActivity login) {
        Intent next;
        // Drains every started intent, since others may have been started before, and returns true
        // at the first one aimed at the dashboard.
        while ((next = shadowOf(login).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(DashboardActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until the version check started at launch has run its reply on the main thread: the
     * AsyncTask executor is serial, so a task queued after it runs once it has posted its result.
     */
    private static void versionCheckDone() {
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitUntil(done::get);
    }

    private static WebResourceRequest request(String url) {
        // Minimal main-frame GET request, only enough to pass to onReceivedError.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(String description) {
        return new WebResourceError() {
            // ERROR_HOST_LOOKUP fits the name-not-resolved description; the toast shows only the
            // description.
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return description; }
        };
    }
}
