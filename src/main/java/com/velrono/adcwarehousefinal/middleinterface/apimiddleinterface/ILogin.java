package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.login.UserLoginResult;

public interface ILogin {
    /**
     * The user name that signed in is passed along with the result.
     */
    public void getInfoLogin(UserLoginResult userLoginResult, String userName);
}
