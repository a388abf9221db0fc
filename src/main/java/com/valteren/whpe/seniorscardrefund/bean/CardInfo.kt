/*
 * Gson target for a card record, keyed by the @SerializedName names; an absent isBackMoney reads
 * as refunded.
 */
package com.valteren.whpe.seniorscardrefund.bean

import com.google.gson.annotations.SerializedName

class CardInfo {
    @SerializedName("xm")
    var name:String = ""
    @SerializedName("sfzh")
    var id:String = ""
    //发行卡号
    @SerializedName("fxkh")
    var publishCardNo:String = ""
    //卡状态 0未退款  1已退款
    @SerializedName("isBackMoney")
    var isRefunded:Int = 1
}
