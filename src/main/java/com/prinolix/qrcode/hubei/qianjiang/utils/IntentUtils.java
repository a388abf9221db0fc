/*
 * Static starters for three screens: each builds an explicit Intent and starts it from the given
 * context. No flags are added, so the context should be an Activity, because Android expects a
 * new-task flag otherwise.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

import android.content.Context;
import android.content.Intent;

import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCareful;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin;

public class IntentUtils {

    /** The annual review of one card type (OLD, RETIRED_STAFF, STAFF, CARE, STUDENT). */
    public static void toActivityCardCheck(Context context, String cardType) {
        // The card type travels as the "cardType" string extra.
        context.startActivity(new Intent(context, ActivityCardCheck.class).putExtra("cardType", cardType));
    }

    public static void toActivityCareful(Context context) {
        context.startActivity(new Intent(context, ActivityCareful.class));
    }

    public static void toActivityLogin(Context context) {
        context.startActivity(new Intent(context, ActivityLogin.class));
    }
}
