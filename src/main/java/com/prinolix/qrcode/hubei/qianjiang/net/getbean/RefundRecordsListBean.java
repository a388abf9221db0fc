/*
 * Public-field model of refund records: each list entry is one refund with its audit state,
 * amounts and a per-app detail list, and total is an int carried beside the list.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

public class RefundRecordsListBean {
    
    
    public List<ListBean> list;
    public int            total;
    
    public static class ListBean {
        
        public String                   refundReason;//退款理由
        public String                   uid;
        /**
         * Millisecond timestamps need long; an int would overflow for any current date.
         */
        public long                     createTime; //创建时间，时间戳(毫秒), 审核照片 时间
        /**
         * The status is a string, so compare it with "1", not the int 1.
         */
        public String                   auditStatus; //审核状态，0：未审核，1：审核通过，2：审核不通过, 审核照片状态
        public String                   auditRemark; //审核备注
        /**
         * Amounts are whole fen: 1234 means 12.34 yuan.
         */
        public int                      realRefundAmount; //实际退款金额，单位：分
        public String                   appId;
        public long                     auditTime; //审核时间，时间戳(毫秒)
        public String                   appName; //业务名称
        public int                      id;
        public int                      refundDays; //退款日期所属
        public String                   qrCardNo; //二维码卡号
        public int                      refundAmount; //退款金额，单位：分
        public String                   phoneNum; //手机号码
        public List<RefundDetailListBean> refundDetailList;//二维码信息
        
        
        /**
         * Each detail has its own appId, amount and order count, so one refund can list several
         * apps.
         */
        public static class RefundDetailListBean {
            public String  uid;
            public int     refundAmount; //退款金额，单位：分
            public int     requestCount; //退款单数
            public String  appId;
        }
    }

}
