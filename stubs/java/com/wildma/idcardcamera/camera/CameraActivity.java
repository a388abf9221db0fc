// Stand-in for the ID-card camera library's capture screen (com.wildma.idcardcamera.camera.CameraActivity): the
// target of IDCardCamera's request. Whatever answers the request (the host) supplies the photo; run on its own,
// this screen has no camera and answers "cancelled" at once.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
