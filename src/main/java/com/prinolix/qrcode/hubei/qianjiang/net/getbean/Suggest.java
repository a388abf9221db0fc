/*
 * Read-only holder for a list of suggestions: the count and the rows arrive together. Each row
 * carries its id, text, creation time, reply and reply flag, all as text except the int id. There
 * are no setters, so nothing here changes a value once the object exists. A list that was never
 * filled stays null, not empty.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's suggestions and the number of them with an unread reply.
 */
public class Suggest {
    private int count;
    private List<SuggestInfoBean> suggestInfo;

    public int getCount() {
        return count;
    }

    public List<SuggestInfoBean> getSuggestInfo() {
        return suggestInfo;
    }

    /**
     * Serializable, so a single row can be put into an Intent or Bundle as a Serializable extra.
     */
    public static class SuggestInfoBean implements Serializable {
        private int id;
        private String content;//问题与文字以$连接
        private String create_time;//yyyyMMddHHmmss
        private String feedback;//回复
        private String feedback_flag;//1 回复已读

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getFeedback_flag() {
            return feedback_flag;
        }
    }
}
