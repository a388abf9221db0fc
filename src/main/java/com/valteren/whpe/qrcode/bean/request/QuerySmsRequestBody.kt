/*
 * Body of querySms, posted to user/querySms; both fields default to empty.
 */
package com.valteren.whpe.qrcode.bean.request

class QuerySmsRequestBody {
    var phoneNum = ""
    var checkvalue = ""
}
