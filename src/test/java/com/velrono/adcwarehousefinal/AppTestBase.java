package com.velrono.adcwarehousefinal;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockDetailActivity;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockTabFragment;
import com.velrono.adcwarehousefinal.action.login.LoginActivity;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh backend stand-in on 127.0.0.1 and drives the screens as a user
 * would; replies arrive on OkHttp's threads and are handed to the main looper, which the tests
 * run until what they wait for has happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        System.setProperty("adc.server.url", server.url());
        System.setProperty("adc.store.url", server.storeUrl());
        Common.token = null;
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the activity starts the given screen and returns that intent; other starts on
     * the way (such as the system's permission screen) are passed over.
     */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits for the activity to start the given screen and opens it as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, waitForStart(from, type)).setup().get();
    }

    /** Types the user name and password and taps Login on the sign-in screen. */
    protected static void typeAndLogin(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.edtUser)).setText(user);
        ((TextView) login.findViewById(R.id.edtPass)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** The user's answer to the permission request that Login makes. */
    protected static void answerPermissions(LoginActivity login, int answer) {
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{answer, answer, answer});
    }

    /** Signs in from the launcher as a user does and returns the dashboard it opens. */
    protected DashboardActivity signIn(String user) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogin(login, user, "matkhau");
        answerPermissions(login, PackageManager.PERMISSION_GRANTED);
        return open(login, DashboardActivity.class);
    }

    /** The dialog shown under the tag, waiting for it to appear. */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        T dialog = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.getView());
        return dialog;
    }

    /** The text of the view with the id inside the given view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The dashboard page (a fragment the pager holds) of the given type. */
    protected static <T extends Fragment> T page(FragmentActivity dashboard, Class<T> type) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The text of the view with the id in every row of the list, scrolling each row into view. */
    protected static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return texts;
    }

    /** The texts of the view with the id in each row the list shows, top to bottom. */
    protected static List<String> rowTexts(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** Taps the dashboard's outward tab and returns the view of its list page. */
    protected static View outwardTab(DashboardActivity dashboard) {
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(1).select();
        return page(dashboard, OutOfStockTabFragment.class).requireView();
    }

    /**
     * Finds the outward request by its number (search in the outward tab's "all" list), taps its
     * row and returns the detail screen that opens.
     */
    protected static OutOfStockDetailActivity openOutward(DashboardActivity dashboard, String number) {
        View tab = outwardTab(dashboard);
        RecyclerView list = tab.findViewById(R.id.rvOutOfStockList);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        ((TextView) tab.findViewById(R.id.edtSearchItem)).setText(number);
        tab.findViewById(R.id.tvTabOutOfStockAll).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1
                && rowTexts(list, R.id.tvInvoiceNumber).equals(List.of(number)));
        list.getChildAt(0).performClick();
        return open(dashboard, OutOfStockDetailActivity.class);
    }

    /**
     * Taps the button that opens the screen's popup menu, then the item with the id in the menu
     * shown, as the user does; returns that item. The androidx PopupMenu has no Robolectric shadow,
     * so the menu is found as the list of the window it adds.
     */
    protected static MenuItem chooseMenuItem(Activity activity, int buttonId, int itemId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView menu = findListView(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            MenuItem item = (MenuItem) menu.getItemAtPosition(i);
            if (item.getItemId() == itemId) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return item;
            }
        }
        throw new AssertionError("no such menu item");
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findListView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
