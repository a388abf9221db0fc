/*
 * Holds a record id and a supplementary deduction amount, both as strings; the amount is in fen,
 * so "150" means 1.50 yuan.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.getbean;

public class CardCarefulBean {
    private String plateOrderId;//记录id
    
    
    private String reviewAmount;//补扣金 单位：分
    
    public String getPlateOrderId() {
        return plateOrderId;
    }
    
    public void setPlateOrderId(String plateOrderId) {
        this.plateOrderId = plateOrderId;
    }
    
    public String getReviewAmount() {
        return reviewAmount;
    }
    
    public void setReviewAmount(String reviewAmount) {
        this.reviewAmount = reviewAmount;
    }
}
