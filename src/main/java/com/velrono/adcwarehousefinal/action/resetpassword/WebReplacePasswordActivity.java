/*
 * Shows a password-reset web page in the activity's WebView with JavaScript enabled, and shows any
 * load error as a short toast holding the error description. Both onReceivedError overloads end in
 * that same toast.
 */
package com.velrono.adcwarehousefinal.action.resetpassword;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;

public class WebReplacePasswordActivity extends BaseActivity {

    private WebView wvPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_replace_password);

        wvPage = findViewById(R.id.wvPage);

        WebSettings webSettings = wvPage.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Kept in a local because inside the anonymous WebViewClient below, this would refer to
        // the client and not to the activity the toast needs.
        Activity activity = this;

        wvPage.setWebViewClient(new WebViewClient() {

            // HÀM NÀY DÙNG CHO PHIÊN BẢN CŨ
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            //HÀM NÀY DÙNG CHO PHIÊN BẢN MỚI
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Unpacks the request and error into the four-argument overload, so both paths
                // show the same toast text.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        });

        wvPage.loadUrl("https://reset.company.example");
    }
}
