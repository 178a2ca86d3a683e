package com.velrono.adcwarehousefinal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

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

import java.lang.reflect.Method;
import java.time.Duration;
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

    /** The text colour of a chosen tab, and of a list page's status tabs not chosen. */
    protected static final int ACTIVE_TAB = Color.parseColor("#00A850"), IDLE_TAB = Color.parseColor("#8D94A0");

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        // RetrofitClient reads this on every getClient call, so each test talks to its own server.
        System.setProperty("adc.server.url", server.url());
        System.setProperty("adc.store.url", server.storeUrl());
        // Cleared so that a token left by an earlier test is not sent before this test signs in.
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
            // Runs what is queued on the main looper, including replies OkHttp's threads have
            // handed over.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives OkHttp's threads time to deliver; their replies run on the next idle().
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for two seconds, so that every reply the stand-in was told to delay has come. */
    protected static void waitForLateReplies() {
        long start = System.currentTimeMillis();
        // Only time is tested, but the looper keeps being idled, so delayed replies are delivered
        // meanwhile.
        waitUntil(() -> System.currentTimeMillis() - start > 2000);
    }

    /**
     * Waits until the activity starts the given screen and returns that intent; other starts on
     * the way (such as the system's permission screen) are passed over.
     */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> type) {
        // A one-slot array because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            // Each call takes the next start off the queue, so starts of other screens are dropped
            // for good.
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
        // Request code 1 with the three permissions; every permission gets the same answer.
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

    /** The user leaves the screen for another (its photos, say) and comes back: the system pauses and resumes it. */
    protected static void leaveAndReturn(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /** The dialog shown under the tag, waiting for it to appear. */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        T dialog = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Idled once more so that the dialog's view exists before it is checked.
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

    /**
     * The row at the position, scrolled onto the screen first when it is not there; null when it
     * is still not (a reply that came in meanwhile changed the list).
     */
    protected static View row(RecyclerView list, int position) {
        // Only rows on the screen have a view holder; scrolling and idling lays the row out.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view with the id in every row of the list, each row got by row() (null where it gives none). */
    protected static List<String> rows(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // The count is read again each pass, because a reply can change the list while rows are
        // fetched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            texts.add(row == null ? null : text(row, id));
        }
        return texts;
    }

    /** The row whose view with the id shows the text, waiting until the list holds it. */
    protected static View rowShowing(RecyclerView list, int id, String text) {
        waitUntil(() -> rows(list, id).contains(text));
        // The rows are read again; the text's index can differ from when the wait succeeded.
        return row(list, rows(list, id).indexOf(text));
    }

    /** The text colours of the views with the ids inside the given view, in that order. */
    protected static List<Integer> textColors(View root, int... ids) {
        List<Integer> colors = new ArrayList<>();
        for (int id : ids) {
            colors.add(((TextView) root.findViewById(id)).getCurrentTextColor());
        }
        return colors;
    }

    /** The drawable resource the view's background was made from. */
    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The last request the stand-in received that names the service (e.g. "ADCInvApp_Driver"). */
    protected String lastRequest(String service) {
        List<String> all = server.requests();
        // Searched from the end, so the most recent matching request wins.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).contains(service)) {
                return all.get(i);
            }
        }
        throw new AssertionError("no " + service + " in " + all);
    }

    /** The text of the message dialog shown under the tag, which is then closed with its exit icon. */
    protected static String message(FragmentActivity activity, String tag) {
        DialogFragment shown = dialog(activity, tag);
        String message = text(shown.requireView(), R.id.tvContentMessageDialog);
        shown.requireView().findViewById(R.id.ivExitMessageErrorDialog).performClick();
        // Waits until the dialog has really been removed, not just asked to close.
        waitUntil(() -> !shown.isAdded());
        return message;
    }

    /** Taps the row showing the label in the chooser dialog shown under the tag; waits for it to close. */
    protected static void pick(FragmentActivity activity, String tag, String label) {
        DialogFragment chooser = dialog(activity, tag);
        RecyclerView choices = chooser.requireView().findViewById(R.id.rvChooseLabel);
        rowShowing(choices, R.id.tvTitleChooseOneLabel, label).findViewById(R.id.containerChooseOneLabel).performClick();
        waitUntil(() -> !chooser.isAdded());
    }

    /** Scrolls the list from its top to its last row and lets it settle, as a user does. */
    protected static void scrollToEnd(RecyclerView list) {
        // Starting from the top makes the smooth scroll pass over every row. The list needs at
        // least one row.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Five seconds of looper time lets the smooth scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Scrolls the list to its top and drags the finger down its refresh layout, as a pull to refresh. */
    protected static void pullToRefresh(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The list's parent must be the SwipeRefreshLayout; anything else throws
        // ClassCastException.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // Finger down at y 200, then moves at y 210, 240, … 1200 (34 events), up at 1200: a 1000
        // px drag.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        for (int y = 210; y <= 1200; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // Two seconds lets the spinner's animation run, after which the layout must be refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(swipe.isRefreshing());
        // The layout tells its listener when the spinner's animation ends, through the spinner
        // view's onAnimationEnd(), which Robolectric's animation runner does not call: call it.
        try {
            // onAnimationEnd() is protected in View, hence reflection and setAccessible.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                // Matched by simple name because the spinner's class cannot be referred to from
                // here.
                if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                    end.invoke(swipe.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the dashboard's tab at the index, once its four pages exist; returns the page of the type's view. */
    protected static View showTab(DashboardActivity dashboard, int index, Class<? extends Fragment> type) {
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        // The tab is tapped only once the pager has made all four pages.
        waitUntil(() -> dashboard.getSupportFragmentManager().getFragments().size() == 4);
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(index).view.performClick();
        waitUntil(() -> pager.getCurrentItem() == index);
        return page(dashboard, type).requireView();
    }

    /** Waits for the request with the number in the list, taps its row and returns the screen it opens. */
    protected static <T extends Activity> T openRow(Activity from, RecyclerView list, String number, Class<T> screen) {
        rowShowing(list, R.id.tvInvoiceNumber, number).performClick();
        return open(from, screen);
    }

    /**
     * Finds the outward request by its number (search in the outward tab's "all" list), taps its
     * row and returns the detail screen that opens.
     */
    protected static OutOfStockDetailActivity openOutward(DashboardActivity dashboard, String number) {
        View tab = showTab(dashboard, 1, OutOfStockTabFragment.class);
        RecyclerView list = tab.findViewById(R.id.rvOutOfStockList);
        // Waits for the first load before typing the search, so the search applies to a list that
        // has arrived.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        ((TextView) tab.findViewById(R.id.edtSearchItem)).setText(number);
        tab.findViewById(R.id.tvTabOutOfStockAll).performClick();
        // Exactly one row, the searched number, before it is tapped.
        waitUntil(() -> rows(list, R.id.tvInvoiceNumber).equals(List.of(number)));
        return openRow(dashboard, list, number, OutOfStockDetailActivity.class);
    }

    /**
     * Taps the button that opens the screen's popup menu, then the item with the id in the menu
     * shown, as the user does; returns that item. The androidx PopupMenu has no Robolectric shadow,
     * so the menu is found as the list of the window it adds.
     */
    protected static MenuItem chooseMenuItem(Activity activity, int buttonId, int itemId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup menu's window is taken to be the last one added.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView menu = findListView(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            MenuItem item = (MenuItem) menu.getItemAtPosition(i);
            if (item.getItemId() == itemId) {
                // Child i is the row at position i only while the menu shows from its first item.
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return item;
            }
        }
        throw new AssertionError("no such menu item");
    }

    /**
     * Depth-first; returns the first ListView found, null when there is none.
     */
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
