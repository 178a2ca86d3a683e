package com.velrono.adcwarehousefinal.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status row of the session login: an error code (0 on success), its message and the token the
 * app then sends as the bearer token.
 */
public class UserInfo {

    /**
     * The key is all lower case ("errorcode"), unlike the "errorCode" of the other status
     * rows.
     */
    @SerializedName("errorcode")
    @Expose
    private Integer errorcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Read the token only after the error code reports success, because otherwise it can be null.
     */
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * No args constructor for use in serialization
     *
     */
    public UserInfo() {
    }

    public Integer getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
