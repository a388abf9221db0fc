/*
 * Result that queryRefundByCard fills and emits; money fields are rounded hundredths, and the
 * defaults describe a failed query.
 */
package com.valteren.whpe.seniorscardrefund.bean

class QueryBean {
    var isSuccess:Boolean = false
    var desc = "查询失败"
    var isRefunded:Boolean = false
    //member
    var publishCardNo:String = ""
    var id:String = ""
    var name:String = ""
    //money
    var refundMoney:Int = 0
    //优惠补乘设置
    var deductionLargessMoney:Int = 0
}
