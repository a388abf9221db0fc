// Stand-in for the image picker library's com.lcw.library.imagepicker.ImagePicker (the members the app calls).
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Builds a pick request and starts ImagePickerActivity for result with the settings as extras; the answer is
 * RESULT_OK with the chosen files' paths as the ArrayList&lt;String&gt; extra EXTRA_SELECT_IMAGES ("selectItems").
 */
public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static ImagePicker instance;

    private boolean showCamera, showImage = true, showVideo = true, singleType;
    private int maxCount = 1;
    private ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** Pictures and videos may not be chosen together. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra("showCamera", showCamera).putExtra("showImage", showImage).putExtra("showVideo", showVideo)
                .putExtra("singleType", singleType).putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
