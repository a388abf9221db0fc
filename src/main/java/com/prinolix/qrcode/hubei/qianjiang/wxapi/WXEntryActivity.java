/*
 * Empty activity that inherits all its WeChat callback handling from AbsWXCallbackActivity.
 */
package com.prinolix.qrcode.hubei.qianjiang.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{

}
