/*
 * Holds the order query reply, whose list and entries have getters only.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

/**
 * Order query result: the orders matching the query.
 */
public class GetOrderPayBean {
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        /**
         * NS_SUCCESS is the same string that FrgCardCareful passes to showOrderStatus when the fee
         * is zero.
         */
        private String orderStatus;//success, unknown, submitSuccess, NS_SUCCESS, failed...
        /**
         * An int in fen, so 1250 means 12.50 yuan.
         */
        private int rechargeAmount;//充值金额 单位：分

        public String getOrderStatus() {
            return orderStatus;
        }

        public int getRechargeAmount() {
            return rechargeAmount;
        }
    }
}
