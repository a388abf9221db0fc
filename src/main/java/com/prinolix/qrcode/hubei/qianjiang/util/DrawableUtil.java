/*
 * Static shortcuts to ContextCompat, which fetches a drawable or a colour by resource id in a way
 * that also works on older Android versions.
 */
package com.prinolix.qrcode.hubei.qianjiang.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableUtil {

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
