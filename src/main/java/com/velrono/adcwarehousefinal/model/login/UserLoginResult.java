package com.velrono.adcwarehousefinal.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the session login call: the service answers with one status row under "value",
 * carrying the error code, its message and, on success, the bearer token.
 */
public class UserLoginResult {

    /**
     * A missing "value" leaves this list empty, so check its size before reading the row.
     */
    @SerializedName("value")
    @Expose
    private List<UserInfo> userInfo = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public UserLoginResult() {
    }

    public List<UserInfo> getUserInfo() {
        return userInfo;
    }
}
