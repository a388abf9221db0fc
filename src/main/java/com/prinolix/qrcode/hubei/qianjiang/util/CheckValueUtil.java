/*
 * Hashes text with MD5. The bytes are always taken as UTF-8, so the result does not depend on the
 * platform's default charset.
 */
package com.prinolix.qrcode.hubei.qianjiang.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CheckValueUtil {

    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String encode(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // "%02x" prints each signed byte as two unsigned hex digits, for example 10 as
                // "0a" and -1 as "ff", so the 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
