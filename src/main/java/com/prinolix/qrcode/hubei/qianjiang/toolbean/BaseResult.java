/*
 * Generic reply holder: T is fixed by the type the caller declares when parsing, and status, code
 * and info are returned as received, with no checks here.
 */
package com.prinolix.qrcode.hubei.qianjiang.toolbean;

/** Reply of the real-time bus API (AppInterface): {"status":true,"code":"...","info":{...}}. */
public class BaseResult<T> {
    private boolean status;
    private String code;
    private T info;

    public boolean getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public T getInfo() {
        return info;
    }
}
