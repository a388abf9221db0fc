/*
 * Plain holder of two text fields, payWayCode and payWayName, each with a getter and a setter.
 * Both start null and nothing here checks them.
 */
package com.prinolix.qrcode.hubei.qianjiang.toolbean;

/** A prepay payment method offered for the cloud recharge card. */
public class PaytypeRechargeCardBean {
    private String payWayCode;
    private String payWayName;

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }
}
