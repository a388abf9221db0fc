/*
 * Decoded data of a news-detail reply; absent fields stay empty strings.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryNewsContentAckBody {
    var contentId: String = ""
    var contentType: String = ""
    //HTML
    var content: String = ""
}
