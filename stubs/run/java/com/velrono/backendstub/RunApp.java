// Starts the app in its host here: the launcher LoginActivity under a Robolectric run, against
// the backend stand-in (BackendServer) on 127.0.0.1, and prints what the screen shows.
// Run: mvn -B test -Dtest=RunApp
package com.velrono.backendstub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.adcwarehousefinal.action.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() {
        // The server starts first so its URLs are in the system properties before the activity is
        // built, and the finally block stops it even when setup throws.
        BackendServer server = BackendServer.start();
        System.setProperty("adc.server.url", server.url());
        System.setProperty("adc.store.url", server.storeUrl());
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("Backend stand-in: " + server.url());
            System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE returns before recursing, so its
     * whole subtree is left out. Children get the same indent as their parent, so the output is a
     * flat list.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids above 0x7f000000 fall in the app package's resource range, so framework views such
        // as the decor frame are printed only when they show text.
        boolean named = view.getId() != View.NO_ID && view.getId() > 0x7f000000;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (named || text) {
            String name = named ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
            // A named view that is not a TextView prints without quotes; text that is only
            // whitespace passes the length check and prints as "".
            String shown = view instanceof TextView ? " \"" + ((TextView) view).getText().toString().trim() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + name + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
