/*
 * The single method lets callers pass a lambda that receives the clicked dialog.
 */
package com.prinolix.qrcode.hubei.qianjiang.listener;

import android.app.Dialog;

/**
 * Button callback of the dialogs made by CommUtils.showDialog; it gets the dialog the button belongs to.
 */
public interface Listener {
    void onClick(Dialog dialog);
}
