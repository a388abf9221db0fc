/*
 * Gson target for the four typed replies; data stays a raw JsonObject until decoded.
 */
package com.valteren.whpe.qrcode.bean.ack

import com.google.gson.JsonObject

/**
 * The server's reply: respCode "01" is success, respMsg the message, data the payload.
 */
class Ack {
    var respCode: String = ""
    var respMsg: String = ""
    var data: JsonObject? = null
}
