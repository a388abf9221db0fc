// Stand-in for com.blankj.utilcode.util.LogUtils of utilcode 1.30.7 (the one member the app calls): the real class
// cannot load beside the support library, its static set-up needs androidx.collection.SimpleArrayMap.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (Object o : contents) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
            }
        }
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String name = caller.getClassName();
        Log.e(name.substring(name.lastIndexOf('.') + 1), sb.toString());
    }
}
