/*
 * Holds a keyword search reply as two lists, lines and stations, plus a separate lineCount. Every
 * field is read-only except a line's direction.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

/**
 * Keyword search result: the matching lines and stations.
 */
public class LiveKeySearchInfo {
    /**
     * This count comes with the reply and is not computed from lines, so nothing here ties it to
     * lines.size().
     */
    private int lineCount;
    private List<LinesBean> lines;
    private List<StationsBean> stations;

    public int getLineCount() {
        return lineCount;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    /**
     * One line result: its id, line number, direction, name and the startSn and endSn texts.
     */
    public static class LinesBean {
        private String lineId;
        private String lineNo;
        private String direction;
        private String name;
        private String startSn;
        private String endSn;

        public String getLineId() {
            return lineId;
        }

        public String getLineNo() {
            return lineNo;
        }

        public String getDirection() {
            return direction;
        }

        /**
         * The only setter in these types, which lets other code rewrite direction in place.
         */
        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getName() {
            return name;
        }

        public String getStartSn() {
            return startSn;
        }

        public String getEndSn() {
            return endSn;
        }
    }

    public static class StationsBean {
        private String sId;
        private String sn;

        public String getSId() {
            return sId;
        }

        public String getSn() {
            return sn;
        }
    }
}
