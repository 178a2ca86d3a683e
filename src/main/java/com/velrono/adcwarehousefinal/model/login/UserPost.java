package com.velrono.adcwarehousefinal.model.login;

/**
 * Login request body. The constructor presets keyApp, so only userName and password need setting
 * before the object is sent.
 */
public class UserPost {
    private String userName;
    private String password;
    private String keyApp;

    public UserPost(){
        keyApp = "YOUR_APP_KEY";
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKeyApp() {
        return keyApp;
    }

    public void setKeyApp(String keyApp) {
        this.keyApp = keyApp;
    }
}
