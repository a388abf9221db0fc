/*
 * Validates resident ID numbers with a weighted checksum over the first seventeen digits.
 */
package com.prinolix.qrcode.hubei.qianjiang.bigtools;

public class IDUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    /** An 18-digit resident ID number whose last character is its ISO 7064 check digit. */
    public static boolean isID(String id) {
        // Null and any other shape are rejected before the loop, so charAt never runs past the
        // string.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // A lower-case x counts as X, so a weighted sum with remainder 2 must end in X and
        // remainder 0 must end in 1.
        return Character.toUpperCase(id.charAt(17)) == CHECKS.charAt(sum % 11);
    }
}
