/*
 * Divides in decimal rather than binary floating point and returns text with exactly two places.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculateUtil {

    /** a / b rounded half-up to two decimal places, e.g. 1050 / 100.0 gives "10.50". */
    public static String divideTwoDecimalPlaces(double a, double b) {
        // valueOf goes through Double.toString, so 2.345 stays 2.345 and 2.345 / 1 gives "2.35". 1
        // / 3 gives "0.33", and a b of 0 throws ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
