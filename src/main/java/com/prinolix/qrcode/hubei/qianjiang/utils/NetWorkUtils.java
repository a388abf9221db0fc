/*
 * Serialises a request with Gson once and pairs the RSA signature of that text under
 * GlobalConfig.priKey with the same text as a UTF-8 JSON body.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

import android.util.Pair;

import com.google.gson.Gson;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.GlobalConfig;
import com.valteren.whpe.qrcode.utils.RSASecurityServerUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetWorkUtils {

    /** The request object as a JSON body, with its signature (RSASecurityServerUtil.sign) for the signData header. */
    public static Pair<String, RequestBody> getSignAndBod(Object request) {
        // One string feeds both, so the signed bytes equal the sent bytes.
        String json = new Gson().toJson(request);
        return new Pair<>(RSASecurityServerUtil.sign(json, GlobalConfig.priKey),
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
    }
}
