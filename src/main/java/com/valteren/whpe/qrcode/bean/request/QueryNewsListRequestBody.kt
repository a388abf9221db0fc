/*
 * Body of queryNewsList; all three fields are sent, empty if unset.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryNewsListRequestBody {
    var pageChoose = ""
    var phoneNum = ""
    var spaceId = ""
}
