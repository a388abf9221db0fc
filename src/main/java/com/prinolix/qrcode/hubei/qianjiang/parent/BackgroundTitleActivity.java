/*
 * Sets the title text to a colour resource resolved by getColors. tvTitle exists only after
 * setContentView, so call this after that.
 */
package com.prinolix.qrcode.hubei.qianjiang.parent;

/** A title screen that colours its own title bar background and sets the title's text colour. */
public class BackgroundTitleActivity extends NormalTitleActivity {

    public void setMyTitleTextColor(int colorId) {
        tvTitle.setTextColor(getColors(colorId));
    }
}
