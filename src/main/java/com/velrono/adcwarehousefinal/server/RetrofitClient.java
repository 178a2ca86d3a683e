package com.velrono.adcwarehousefinal.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance behind every CenterCallApi call. The base URL is the setting
 * "adc.server.url" (a system property), Constant.URL_SERVER when it is not set. Each request
 * fails with NoConnectivityException while the device has no network, and carries Common.token
 * once the login has set it. Replies are handed back on the main thread.
 */
public class RetrofitClient {

    /**
     * One client shared by every caller; getClient replaces it only when the base URL setting
     * changes.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        String baseUrl = System.getProperty("adc.server.url", Constant.URL_SERVER);
        // Rebuilt when the setting no longer matches the URL in use, so a changed "adc.server.url"
        // applies on the next call. Retrofit refuses a base URL whose path does not end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // The application context, so the interceptor kept by the shared client does not hold
            // an activity.
            final Context appContext = context.getApplicationContext();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        if (!Common.isNetworkConnected(appContext)) {
                            // Checked before the request goes out, so with no network the call
                            // fails without reaching the server.
                            throw new NoConnectivityException();
                        }
                        Request request = chain.request();
                        // The token is read when the request is sent, so a new login applies at once.
                        if (Common.token != null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + Common.token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Replies are posted to the main looper, so callbacks may touch views.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
