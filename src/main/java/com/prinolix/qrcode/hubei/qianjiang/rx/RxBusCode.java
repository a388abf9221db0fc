package com.prinolix.qrcode.hubei.qianjiang.rx;

/**
 * Integer event codes; TYPE_BASE is 16, apart from 0–2.
 */
public class RxBusCode {
    public static final int TYPE_BASE = 0x0010;
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
}
