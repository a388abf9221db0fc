/*
 * Body of consumeDetailQuery; unset fields are sent as empty strings.
 */
package com.valteren.whpe.qrcode.bean.request

class ConsumeDetailRequestBody {
    var phoneNum = ""
    var platformUserId = ""
    var qrCardNo = ""
    var sourceType = ""
}
