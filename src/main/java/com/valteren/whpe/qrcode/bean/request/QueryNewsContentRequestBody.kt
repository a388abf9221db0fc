/*
 * Body of queryNewsDetail, naming the item by contentId; empty if unset.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryNewsContentRequestBody {
    var contentId = ""
}
