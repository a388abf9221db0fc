/*
 * Pairs a fixed message text with a chosen flag that starts false and can be toggled.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

/**
 * One hot question on the message board, and whether it is chosen.
 */
public class MessageSelectBean {
    private String message;
    private boolean select;

    public MessageSelectBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The only state that can change, since the message is set once in the constructor.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
