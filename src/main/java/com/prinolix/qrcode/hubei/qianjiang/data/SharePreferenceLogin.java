/*
 * Keeps the login status, phone, uid and token in one private preferences file. Each save goes
 * through the single shared editor and commits synchronously, returning whether the write reached
 * storage. The getters fall back to false or an empty string when a key is absent, and clear wipes
 * every key of the file in one commit.
 */
package com.prinolix.qrcode.hubei.qianjiang.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceLogin {
    private static final String SHAREDATA = "com.currency.gydz.sharedate_login00005310QJGJ";
    private static final String KEY_LOGINSTATUS = "com.currency.gydz.loginstatus00005310QJGJ";
    private static final String KEY_LOGINPHONE = "com.currency.gydz.loginphone00005310QJGJ";
    private static final String KEY_UID = "com.currency.gydz.uid00005310QJGJ";
    private static final String KEY_TOKEN = "com.currency.gydz.token00005310QJGJ";
    private SharedPreferences mShare;
    private SharedPreferences.Editor mEditor;

    public SharePreferenceLogin(Context context) {
        mShare = context.getSharedPreferences(SHAREDATA, Context.MODE_PRIVATE);
        // One editor serves every save, and each put is committed at once, so no change is left
        // waiting in it between calls.
        mEditor = mShare.edit();
    }

    public boolean clear() {
        mEditor.clear();
        // After this, getLoginStatus returns false and getLoginPhone, getUid and getToken return
        // "".
        return mEditor.commit();
    }

    public boolean getLoginStatus() {
        return mShare.getBoolean(KEY_LOGINSTATUS, false);
    }

    public boolean saveLoginStatus(boolean status) {
        mEditor.putBoolean(KEY_LOGINSTATUS, status);
        return mEditor.commit();
    }

    public String getLoginPhone() {
        return mShare.getString(KEY_LOGINPHONE, "");
    }

    public boolean saveLoginPhone(String phone) {
        mEditor.putString(KEY_LOGINPHONE, phone);
        return mEditor.commit();
    }

    public String getUid() {
        return mShare.getString(KEY_UID, "");
    }

    public boolean saveUid(String uid) {
        mEditor.putString(KEY_UID, uid);
        return mEditor.commit();
    }

    public String getToken() {
        return mShare.getString(KEY_TOKEN, "");
    }

    public boolean saveToken(String token) {
        mEditor.putString(KEY_TOKEN, token);
        return mEditor.commit();
    }
}
