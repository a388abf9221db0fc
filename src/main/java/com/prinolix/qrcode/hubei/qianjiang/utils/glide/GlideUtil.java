/*
 * Loads any model Glide accepts into an ImageView, with the request tied to the lifecycle Glide
 * takes from the context.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    /** Loads a path, Uri or other Glide model into the view. */
    public static void loadObject(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }
}
