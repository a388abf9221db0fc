// Stand-in for the ID-card camera library's com.wildma.idcardcamera.camera.IDCardCamera (the members the app calls).
package com.wildma.idcardcamera.camera;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Asks for a photo of an ID card: openCamera(type) starts CameraActivity for result with request code = type; the
 * answer has result code 17 and the photo's file path in the IMAGE_PATH extra.
 */
public class IDCardCamera {
    private static final String IMAGE_PATH = "image_path";

    private final Fragment fragment;

    private IDCardCamera(Fragment fragment) {
        this.fragment = fragment;
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera(fragment);
    }

    /** type 1 is the card's front side. */
    public void openCamera(int type) {
        // Here type is only the request code; the library also sends it to CameraActivity.
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), type);
    }

    /** The photo's path from the answer. */
    public static String getImagePath(Intent data) {
        return data.getStringExtra(IMAGE_PATH);
    }
}
