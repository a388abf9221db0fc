/*
 * A uid and token pair with getters only; unset fields read as null.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

public class LoginBean {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
