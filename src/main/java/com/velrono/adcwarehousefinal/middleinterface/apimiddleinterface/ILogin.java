package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.login.UserLoginResult;

public interface ILogin {
    /**
     * The message is passed along with the result so the caller can show it to the user.
     */
    public void getInfoLogin(UserLoginResult userLoginResult, String message);
}
