/*
 * None of these can be null, so every request carries all seven head keys.
 */
package com.valteren.whpe.qrcode.bean.request

/**
 * Sent with every request. Fields left unset stay empty strings.
 */
class Head {
    var appId = ""
    var appVersion = ""
    var cityCode = ""
    var uid = ""
    var token = ""
    var currentTime = ""
    var cityQrParamVersion = ""
}
