/*
 * Adapts the image picker's loader to Glide. Both load methods pass the path to Glide bound to the
 * image view's context, so thumbnails and previews load the same way.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/** The image picker's image loader, through Glide. */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
