/*
 * Turns a count of seconds into a duration string of day, hour, minute and second parts joined
 * with Chinese unit characters, dropping leading units that are zero.
 */
package com.prinolix.qrcode.hubei.qianjiang.http;

public class TimeFormatUtil {
    public static String formatSeconds(long totalSeconds) {
        long day = totalSeconds / (24 * 3600);
        long hour = totalSeconds % (24 * 3600) / 3600;
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 60;
        // Example: 90061 gives day 1, hour 1, minute 1, second 1 and takes this branch; 61 skips
        // to the minute branch.
        if (0 < day) {
            return "" + day + "天" + hour + "小时" + minute + "分" + second + "秒";
        } else if (0 < hour) {
            return hour + "小时" + minute + "分" + second + "秒";
        } else if (0 < minute) {
            return minute + "分" + second + "秒";
        } else {
            return "" + second + "秒";
        }
    }
}
