/*
 * Body of queryOder, which posts to order/queryOrder; fields default to empty.
 */
package com.valteren.whpe.qrcode.bean.request

class OrderQueryRequestBody {
    var selectType = ""
    var selectPramType = ""
    var selectPram = ""
}
