/*
 * Holds the city QR parameter JSON, as returned by SharePreferenceParam, as one config with a
 * version, amounts and pay ways, all read-only.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

/**
 * The city QR parameters: version, recharge amounts in fen joined by '&', and the pay ways.
 */
public class LoadQrcodeParamBean {
    private CityQrParamConfigBean cityQrParamConfig;

    public CityQrParamConfigBean getCityQrParamConfig() {
        return cityQrParamConfig;
    }

    public static class CityQrParamConfigBean {
        /**
         * MessageOnlineAction copies this into every request head it builds.
         */
        private String paramVersion;
        /**
         * One string such as "1000&5000", which means 10.00 and 50.00 yuan.
         */
        private String cardAmount;
        private List<PayWayBean> payWay;

        public String getParamVersion() {
            return paramVersion;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        public static class PayWayBean {
            /**
             * FrgCardCarefulPay lists only entries of this type.
             */
            private String payWayType;//prepay
            /**
             * This is also the value that FrgCardCarefulPay switches on to pick the payment
             * launcher.
             */
            private String payWayCode;//20 微信 21 银联 22 支付宝
            private String payWayName;

            public String getPayWayType() {
                return payWayType;
            }

            public String getPayWayCode() {
                return payWayCode;
            }

            public String getPayWayName() {
                return payWayName;
            }
        }
    }
}
