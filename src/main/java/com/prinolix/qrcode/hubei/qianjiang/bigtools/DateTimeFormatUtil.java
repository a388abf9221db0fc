/*
 * Formats the device clock in its default time zone as a fourteen-digit yyyyMMddHHmmss string,
 * with a new formatter on each call.
 */
package com.prinolix.qrcode.hubei.qianjiang.bigtools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormatUtil {

    /** The current time as yyyyMMddHHmmss, the form the request heads carry. */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
