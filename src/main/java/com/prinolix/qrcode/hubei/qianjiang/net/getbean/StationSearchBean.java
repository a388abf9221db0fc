/*
 * Holds one station or line search result as plain mutable fields, each with its own getter and
 * setter, and no validation or logic. Every String field starts as null until its setter runs,
 * while type starts at 0.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

public class StationSearchBean {

    private String direction;
    private String endSn;
    private String lineId;
    private String lineNo;
    private String name;
    private String sn;
    private String startSn;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Set to 0 explicitly, which is also the default an int field gets; declaring it after its
     * accessors does not change when it is initialised.
     */
    private int type=0;

    public String getDirection() {
        return direction;
    }

    public String getEndSn() {
        return endSn;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getStartSn() {
        return startSn;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setEndSn(String endSn) {
        this.endSn = endSn;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStartSn(String startSn) {
        this.startSn = startSn;
    }

    private String sId;

    /**
     * The accessors for sId are spelled getsId and setsId with a lower-case s, unlike the getSId
     * and setSId spelling the station classes in the other files of this package use.
     */
    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
