/*
 * Abstract base giving subclasses ableType and opened ints, both starting at 1; ableType is
 * package-private, so same-package code can set it directly.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

public abstract class TypeAbleEnty {
    int ableType=1;
    private int opened=1;
    public int getAbleType() {
        return ableType;
    }
    public int getOpened() {
        return opened;
    }

    public void setAbleType(int ableType) {
        this.ableType = ableType;
    }
    public void setOpened(int opened) {
        this.opened = opened;
    }
}
