/*
 * Stores the city QR parameter JSON as one string in a private preferences file. getParamInfos
 * returns the saved string or, when none is saved, reads the asset copy afresh. saveParamInfos
 * commits synchronously and reports whether the write succeeded.
 */
package com.prinolix.qrcode.hubei.qianjiang.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Scanner;

/**
 * The city QR params (LoadQrcodeParamBean JSON). Until the server sends newer ones (code 14), the
 * default shipped in assets/qrcode_params.json is used.
 */
public class SharePreferenceParam {
    private static final String SHAREDATA = "com.currency.gydz.sharedate_param00005310QJGJ";
    private static final String KEY_PARAMINFOS = "com.currency.gydz.paraminfos00005310QJGJ";
    private static final String DEFAULT_FILE = "qrcode_params.json";
    private Context context;
    private SharedPreferences mShare;
    private SharedPreferences.Editor mEditor;

    public SharePreferenceParam(Context context) {
        this.context = context;
        mShare = context.getSharedPreferences(SHAREDATA, Context.MODE_PRIVATE);
        mEditor = mShare.edit();
    }

    public String getParamInfos() {
        String stored = mShare.getString(KEY_PARAMINFOS, null);
        // Passing null to saveParamInfos removes the key, which brings the asset default back
        // here.
        return stored != null ? stored : readDefault();
    }

    public boolean saveParamInfos(String paramInfos) {
        mEditor.putString(KEY_PARAMINFOS, paramInfos);
        return mEditor.commit();
    }

    private String readDefault() {
        try (Scanner in = new Scanner(context.getAssets().open(DEFAULT_FILE), "UTF-8")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException("default params missing: assets/" + DEFAULT_FILE, e);
        }
    }
}
