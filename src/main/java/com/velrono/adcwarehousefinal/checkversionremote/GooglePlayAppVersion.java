package com.velrono.adcwarehousefinal.checkversionremote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.velrono.adcwarehousefinal.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's version from its store page in the background and, when it is newer than the
 * installed one, asks the user to update. Any failure is silent.
 */
public class GooglePlayAppVersion extends AsyncTask<String, Void, String> {

    /**
     * Group 1 is the element's text without surrounding spaces; e.g. itemprop="softwareVersion">
     * 1.2.3 < gives "1.2.3".
     */
    private static final Pattern SOFTWARE_VERSION = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<]+?)\\s*<");

    private String packageName;
    private String currentVersion;
    private Context context;

    public GooglePlayAppVersion(String packageName, String currentVersion, Context context) {
        this.packageName = packageName;
        this.currentVersion = currentVersion;
        this.context = context;
    }

    /**
     * @return the store version, or null when the page cannot be read or holds no version
     */
    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            // The system property "adc.store.url" replaces the store page address; without it the
            // Play details page is used.
            String storeUrl = System.getProperty("adc.store.url", "https://play.google.com/store/apps/details");
            connection = (HttpURLConnection) new URL(storeUrl + "?id=" + packageName).openConnection();
            // A connect or read wait over 5 seconds throws. The catch below turns that into null,
            // so no dialog appears.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;

            StringBuilder page = new StringBuilder();
            // The reader closes here, and the connection is disconnected in finally whether or not
            // a version was found.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) page.append(line).append('\n');
            }

            Matcher matcher = SOFTWARE_VERSION.matcher(page);
            return matcher.find() ? matcher.group(1) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String storeVersion) {
        // This runs on the main thread, so the dialog can be built here.
        if (storeVersion == null || !isNewer(storeVersion, currentVersion)) return;
        // The login screen may have been closed while the page was loading.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;

        new AlertDialog.Builder(context)
                .setTitle(R.string.title_notification)
                .setMessage(context.getResources().getString(R.string.label_new_version, storeVersion))
                .setPositiveButton(R.string.label_button_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }
                })
                .setNegativeButton(R.string.label_button_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Compares dot-separated numbers part by part, a missing part counting as 0, so "1.10" is
     * newer than "1.9" and "1.0" equals "1". A part that is not a number makes it not newer.
     */
    private static boolean isNewer(String storeVersion, String currentVersion) {
        // Without an installed version the user is never asked to update.
        if (currentVersion == null) return false;
        // split takes a regex, so the dot is escaped to split on a literal dot.
        String[] store = storeVersion.trim().split("\\.");
        String[] current = currentVersion.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(store.length, current.length); i++) {
                int storePart = i < store.length ? Integer.parseInt(store[i]) : 0;
                int currentPart = i < current.length ? Integer.parseInt(current[i]) : 0;
                // The first part that differs decides; e.g. "2.0" against "1.9" stops at 2 > 1.
                if (storePart != currentPart) return storePart > currentPart;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        // All parts are equal, so the versions are the same.
        return false;
    }
}
