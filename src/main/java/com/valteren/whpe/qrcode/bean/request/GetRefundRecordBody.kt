/*
 * Body of getRefundRecord; a null refundId is left out, sending {}.
 */
package com.valteren.whpe.qrcode.bean.request

class GetRefundRecordBody(var refundId: String?)
