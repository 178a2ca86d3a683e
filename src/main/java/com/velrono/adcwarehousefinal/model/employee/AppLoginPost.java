package com.velrono.adcwarehousefinal.model.employee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the app login, naming the user and the device push token the server uses to
 * send notifications to this device.
 */
public class AppLoginPost {

    /**
     * Neither field has a getter. Gson reads the fields directly when it writes the body.
     */
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * The push (FCM) token of the device, sent under the key "androidId".
     */
    @SerializedName("androidId")
    @Expose
    private String pushToken;

    /**
     * Stores the values as given, with no check for null or empty strings.
     */
    public AppLoginPost(String userName, String pushToken) {
        this.userName = userName;
        this.pushToken = pushToken;
    }
}
