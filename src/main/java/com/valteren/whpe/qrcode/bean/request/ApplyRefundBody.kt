package com.valteren.whpe.qrcode.bean.request

/**
 * price is in fen.
 */
class ApplyRefundBody(var price: String, var ticketNo: String?, var refundReason: String?)
