package com.prinolix.qrcode.hubei.qianjiang.utils;

import android.util.Base64;
import android.util.Pair;

import com.google.gson.Gson;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.GlobalConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetWorkUtils {

    /**
     * The request object as a JSON body, with its signature for the signData header: SHA256withRSA
     * over the body's UTF-8 bytes with GlobalConfig.priKey, base64 without line breaks.
     */
    public static Pair<String, RequestBody> getSignAndBod(Object request) {
        String json = new Gson().toJson(request);
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(GlobalConfig.priKey, Base64.DEFAULT))));
            signature.update(json.getBytes(StandardCharsets.UTF_8));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            return new Pair<>(sign, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        } catch (Exception e) {
            throw new IllegalStateException("signing failed", e);
        }
    }
}
