/*
 * Signs text with an RSA private key given as base64 PKCS#8 and returns the signature as base64; a
 * key that fails to decode or parse throws.
 */
package com.valteren.whpe.qrcode.utils

import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

object RSASecurityServerUtil {
    /**
     * SHA256withRSA over the UTF-8 bytes of data with the base64 PKCS#8 private key; base64 without line breaks.
     */
    @JvmStatic
    fun sign(data: String, priKey: String): String {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(priKey, Base64.DEFAULT)))
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(key)
        signature.update(data.toByteArray(StandardCharsets.UTF_8))
        // NO_WRAP keeps the signature on one line, so it can go into an HTTP header value.
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }
}
