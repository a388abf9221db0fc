package com.valteren.whpe.qrcode.bean.request

/**
 * Empty: the records are those of the user the head names.
 */
class QueryCardCarefulRequestBody
