/*
 * Holds one success flag with a plain getter and setter; it reads false until set.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

public class LineSaveResultInfo {
    private boolean isSucess;

    public boolean isIsSucess() {
        return isSucess;
    }

    public void setIsSucess(boolean isSucess) {
        this.isSucess = isSucess;
    }
}
