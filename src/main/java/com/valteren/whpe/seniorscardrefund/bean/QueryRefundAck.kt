/*
 * Gson target for the refund query response; Request still guards each field with a default, since
 * Gson can set explicit JSON nulls.
 */
package com.valteren.whpe.seniorscardrefund.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class QueryRefundAck {
    @SerializedName("cardExt")
    var cardInfo: CardInfo = CardInfo()
    //补贴余额
    @SerializedName("tyeje")
    var refundMoney:Double = 0.0
    //充值记录
    @SerializedName("rows")
    var chargeRecordList:ArrayList<ChargeRecord> = ArrayList()
}
