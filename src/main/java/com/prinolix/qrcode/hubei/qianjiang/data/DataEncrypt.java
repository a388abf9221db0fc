/*
 * Wraps DesUtils encryption and decryption, using a key read from the app's string resources and
 * short-circuiting empty input.
 */
package com.prinolix.qrcode.hubei.qianjiang.data;

import android.content.Context;
import android.text.TextUtils;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.http.DesUtils;

/**
 * 敏感数据加密
 */

public class DataEncrypt {

    public static String decode(Context context, String content){
        // Null or empty content returns "" without calling DesUtils, so callers get an empty
        // string rather than a transformed empty value.
        if(TextUtils.isEmpty(content)){
            return "";
        }
        return DesUtils.decrypt(content,context.getString(R.string.data_password));
    }

    public static String encode(Context context, String content){
        if(TextUtils.isEmpty(content)){
            return "";
        }
        return DesUtils.encrypt(content,context.getString(R.string.data_password));
    }
}
