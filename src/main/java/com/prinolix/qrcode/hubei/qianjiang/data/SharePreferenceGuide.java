/*
 * Persists a single boolean flag in a private SharedPreferences file, reading and writing it
 * through one editor created at construction. Every method relies on mShare and mEditor, so the
 * constructor must succeed before any other call.
 */
package com.prinolix.qrcode.hubei.qianjiang.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceGuide {
    private Context context;
    private static final String SHAREDATA = "com.currency.gydz.sharedate_guide00005310QJGJ";
    private SharedPreferences mShare = null;
    private SharedPreferences.Editor mEditor = null;
    private static final String KEY_GUIDESTATUS = "com.currency.gydz.guidestatus00005310QJGJ";

    /**
     * A context is required. The editor obtained here is reused by every later write and by clear,
     * so they share one pending-edit buffer.
     */
    public SharePreferenceGuide(Context context) {
        if (context == null) {
            throw new NullPointerException("context cannot be null!");
        }
        this.context = context;
        mShare = context.getSharedPreferences(SHAREDATA, Context.MODE_PRIVATE);
        mEditor = mShare.edit();
    }

    public boolean clear() {
        if (mShare == null) {
            throw new NullPointerException("sharepreference error");
        } else {
            if (mEditor == null) {
                throw new NullPointerException("must have a SharePreferenceLogin instance first");
            }
            mEditor.clear();
            return mEditor.commit();
        }
    }

    public boolean getGuideStatus() {
        if (mShare == null) {
            throw new NullPointerException("sharepreference error");
        } else {
            if (mEditor == null) {
                throw new NullPointerException("must have a SharePreferenceLogin instance first");
            }
            // Returns false when the key has never been stored or after clear() removed it.
            return mShare.getBoolean(KEY_GUIDESTATUS, false);
        }
    }

    public boolean saveGuideStatus(boolean status) {


        if (mShare == null) {
            throw new NullPointerException("sharepreference error");
        } else {
            if (mEditor == null) {
                throw new NullPointerException("must have a SharePreferenceLogin instance first");
            }
            mEditor.putBoolean(KEY_GUIDESTATUS, status);
            // commit writes synchronously and returns whether the change reached storage.
            return mEditor.commit();
        }
    }

}
