/*
 * Decoded data of a news-list reply; an absent contentList stays empty.
 */
package com.valteren.whpe.qrcode.bean.ack

import java.util.ArrayList

class QueryNewsListAckBody {
    var spaceId: String = ""
    var pageChoose: String = ""
    var contentList: ArrayList<QueryNewsListItem> = ArrayList()
}
