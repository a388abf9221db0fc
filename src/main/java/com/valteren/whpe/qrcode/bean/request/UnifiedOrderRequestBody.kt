/*
 * Body of unifiedOrder; rechargeAmount goes as a JSON number, every other field as a string.
 */
package com.valteren.whpe.qrcode.bean.request

class UnifiedOrderRequestBody {
    //充值金额,分
    var rechargeAmount = 0
    var payPurpose = ""
    var cardNo = ""
    var payWay = ""
    var phoneNum = ""
    var cardArea = ""
    var readWay = ""
    var balance = ""
    var goodsOrderNum = ""
}
