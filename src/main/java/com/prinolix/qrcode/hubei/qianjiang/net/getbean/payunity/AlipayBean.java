/*
 * Read-only reply holder: the order number sits at the top and the order string one level down
 * inside payParam. Callers therefore go through getPayParam(), which stays null when the reply
 * lacks it.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity;

/**
 * Unified order reply for this pay way: the merchant order number and the pay app's parameter.
 */
public class AlipayBean {
    private String merchantOderNo;
    private PayParamBean payParam;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {
        private String orderStr;//支付宝订单串

        public String getOrderStr() {
            return orderStr;
        }
    }
}
