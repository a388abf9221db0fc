/*
 * Read-only reply holder shaped like AlipayBean: the order number sits at the top and tn is nested
 * in payParam. payParam stays null when absent, so check it before calling getTn().
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity;

/**
 * Unified order reply for this pay way: the merchant order number and the pay app's parameter.
 */
public class UnionBean {
    private String merchantOderNo;
    private PayParamBean payParam;

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {
        private String tn;//银联受理订单号

        public String getTn() {
            return tn;
        }
    }
}
