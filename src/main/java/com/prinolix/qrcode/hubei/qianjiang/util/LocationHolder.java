/*
 * Plain public static fields, so any code can set or read them directly.
 */
package com.prinolix.qrcode.hubei.qianjiang.util;

/** The last location fix as text; "0.0" until there is one. */
public class LocationHolder {
    public static String latitude = "0.0";
    public static String longitude = "0.0";
}
