/*
 * Holds the review records as a read-only list of typed entries.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

/**
 * The user's annual review records.
 */
public class QueryCardCarefulBean {
    private List<ReviewListBean> reviewList;

    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    public static class ReviewListBean {
        /**
         * "OLD" is the value that FrgCardCareful tests the activity's cardType against.
         */
        private String type;//OLD, RETIRED_STAFF, STAFF, CARE, STUDENT
        private String cardNo;
        /**
         * The fourteen-digit form that CommUtils.setTimeStr turns into a readable date and time.
         */
        private String submitDate;//yyyyMMddHHmmss
        /**
         * Kept as text codes, so comparisons must use the two-digit strings.
         */
        private String audit_status;//01 待审核 02 待补登 03 完成 04 驳回 98/99 异常
        private String audit_remark;

        public String getType() {
            return type;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getAudit_remark() {
            return audit_remark;
        }
    }
}
