/*
 * Paints the title bar with a colour resource resolved by getColors. rlTitle exists only after
 * setContentView, so call this after that.
 */
package com.prinolix.qrcode.hubei.qianjiang.parent;

/** A title screen whose title bar takes a colour of its own. */
public class CustomNormalTitleActivity extends NormalTitleActivity {

    public void setMyTitleColor(int colorId) {
        rlTitle.setBackgroundColor(getColors(colorId));
    }
}
