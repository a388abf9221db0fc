/*
 * Gson target for one charge record; Request reads only the first record's totalBalance and
 * chargeBalance, and absent keys stay zero.
 */
package com.valteren.whpe.seniorscardrefund.bean

import com.google.gson.annotations.SerializedName

class ChargeRecord {
    //发行卡号
    @SerializedName("fxkh")
    var publishCardNo:String = ""
    //卡成品号
    @SerializedName("gid")
    var gid:String = ""
    //余额
    @SerializedName("ye")
    var balance:Double = 0.0
    //本次充值金额
    @SerializedName("czje")
    var chargeBalance:Double = 0.0
    //充值后余额
    @SerializedName("bczje")
    var totalBalance:Double = 0.0
}
