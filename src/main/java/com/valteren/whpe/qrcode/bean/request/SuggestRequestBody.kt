package com.valteren.whpe.qrcode.bean.request

/**
 * cmdType is selectSuggest, updateSuggest or submitSuggest; content is sent only on submit.
 */
class SuggestRequestBody(var id: Int, var content: String?, var cmdType: String)
