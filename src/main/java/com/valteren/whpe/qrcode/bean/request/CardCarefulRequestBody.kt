/*
 * Body of the cardCareful call; Gson leaves null fields out, so unset ones are not sent at all.
 */
package com.valteren.whpe.qrcode.bean.request

/**
 * The short form leaves learningSection and the image URLs null.
 */
class CardCarefulRequestBody {
    var type: String? = null
    var name: String? = null
    var IDCard: String? = null
    var cardNo: String? = null
    var learningSection: String? = null
    var frontImageUrl: String? = null
    var credentialsImageUrl: String? = null
}
