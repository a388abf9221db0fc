/*
 * One entry of a news-list reply's contentList; absent fields stay empty.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryNewsListItem {
    var contentId: String = ""
    var contentName: String = ""
    var contentDesc: String = ""
    //图片地址
    var contentImage: String = ""
}
