// Stand-in for the image picker library's com.lcw.library.imagepicker.utils.ImageLoader (what the app's GlideLoader implements).
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/** How the picker shows pictures: thumbnails in the grid, full ones in the preview. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
