// Stand-in for the image picker library's picking screen (com.lcw.library.imagepicker.activity.ImagePickerActivity):
// the target of ImagePicker's request. Whatever answers the request (the host) supplies the "selectItems" list; run
// on its own, this screen has no gallery and answers "cancelled" at once.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.os.Bundle;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
