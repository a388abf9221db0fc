// Stand-in for the DCloud WeChat sign-in callback base, io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity:
// WeChat opens the app's wxapi.WXEntryActivity with its answer; with no WeChat SDK here it is a plain activity
// that closes at once.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
