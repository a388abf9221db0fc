package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

import java.util.List;

/**
 * Keyword search result: the matching lines and stations.
 */
public class LiveKeySearchInfo {
    private int lineCount;
    private List<LinesBean> lines;
    private List<StationsBean> stations;

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    public void setStations(List<StationsBean> stations) {
        this.stations = stations;
    }

    public static class LinesBean {
        private String lineId;
        private String direction;
        private String name;
        private String startSn;
        private String endSn;

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartSn() {
            return startSn;
        }

        public void setStartSn(String startSn) {
            this.startSn = startSn;
        }

        public String getEndSn() {
            return endSn;
        }

        public void setEndSn(String endSn) {
            this.endSn = endSn;
        }
    }

    public static class StationsBean {
        private String sId;
        private String sn;

        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
