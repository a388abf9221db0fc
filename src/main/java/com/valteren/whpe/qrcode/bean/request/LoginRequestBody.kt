/*
 * Body of the login call; both fields are always sent, empty if unset.
 */
package com.valteren.whpe.qrcode.bean.request

class LoginRequestBody {
    var phoneNum = ""
    var checkCode = ""
}
