/*
 * Read-only reply holder with only the order number; unlike the other two pay replies it has no
 * nested payParam.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity;

/**
 * Unified order reply for WeChat pay: the merchant order number.
 */
public class WeichatBean {
    private String merchantOderNo;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }
}
