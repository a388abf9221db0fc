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

    public void setCityQrParamConfig(CityQrParamConfigBean cityQrParamConfig) {
        this.cityQrParamConfig = cityQrParamConfig;
    }

    public static class CityQrParamConfigBean {
        private String paramVersion;
        private String cardAmount;
        private List<PayWayBean> payWay;

        public String getParamVersion() {
            return paramVersion;
        }

        public void setParamVersion(String paramVersion) {
            this.paramVersion = paramVersion;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public void setCardAmount(String cardAmount) {
            this.cardAmount = cardAmount;
        }

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        public void setPayWay(List<PayWayBean> payWay) {
            this.payWay = payWay;
        }

        public static class PayWayBean {
            private String payWayType;//prepay
            private String payWayCode;//20 微信 21 银联 22 支付宝
            private String payWayName;

            public String getPayWayType() {
                return payWayType;
            }

            public void setPayWayType(String payWayType) {
                this.payWayType = payWayType;
            }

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
    }
}
