/*
 * Posts every app-server call through one Retrofit service as a head-and-body envelope and adapts
 * each reply. Most calls emit the raw reply text for the caller to parse; the two news calls check
 * respCode and decode data into a typed body; the two refund calls emit the Ack unchecked. Each
 * returned Observable is cold: nothing is sent until subscription, and every subscription sends
 * the request again.
 */
package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.prinolix.qrcode.hubei.qianjiang.util.ServerSetting
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody
import com.valteren.whpe.qrcode.bean.request.*

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's client. Every call is a POST of the JSON object {"head": Head, "body": <request body>}
 * (Content-Type application/json) to baseUrl + path; the reply is the JSON object
 * {"respCode": "01" on success, "respMsg": text, "data": object}.
 *
 * | call               | path                   | body fields                                                        |
 * |--------------------|------------------------|--------------------------------------------------------------------|
 * | querySms           | user/querySms          | phoneNum, checkvalue                                               |
 * | login              | user/login             | phoneNum, checkCode                                                |
 * | versionCheck       | app/versionCheck       | (empty object)                                                     |
 * | queryNewsList      | news/queryNewsList     | pageChoose, phoneNum, spaceId                                      |
 * | queryNewsDetail    | news/queryNewsDetail   | contentId                                                          |
 * | unifiedOrder       | order/unifiedOrder     | rechargeAmount (int, fen), payPurpose, cardNo, payWay, phoneNum, cardArea, readWay, balance, goodsOrderNum |
 * | queryOder          | order/queryOrder       | selectType, selectPramType, selectPram                             |
 * | consumeDetailQuery | card/consumeDetail     | phoneNum, platformUserId, qrCardNo, sourceType                     |
 * | cardCareful        | card/cardCareful       | type, name, IDCard, cardNo, learningSection, frontImageUrl, credentialsImageUrl |
 * | queryCardCareful   | card/queryCardCareful  | (empty object)                                                     |
 * | applyRefund        | refund/applyRefund     | price (fen, text), ticketNo, refundReason                          |
 * | getRefundRecord    | refund/getRefundRecord | refundId                                                           |
 * | suggest            | user/suggest           | id (int), content, cmdType (selectSuggest, updateSuggest, submitSuggest) |
 *
 * Head fields: appId, appVersion, cityCode, uid, token, currentTime, cityQrParamVersion (unset ones are sent as "").
 * queryNewsList and queryNewsDetail hand on `data` read as their ack body, failing with respMsg when respCode is not "01".
 */
class QrcodeRequest private constructor(baseurl: String) {
    companion object {
        private var mInstance: QrcodeRequest? = null
        /**
         * Used for read, write and connect, and read only when the instance is built, so changing
         * it later has no effect.
         */
        private var TIMEOUT: Long = 20
        /**
         * Double-checked creation: the url of the first call fixes the base URL for good, and
         * later calls get that instance whatever url they pass.
         */
        fun getInstance(url: String): QrcodeRequest {
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = QrcodeRequest(ServerSetting.apply(url))
                    }
                }
            }
            return mInstance!!
        }
    }

    /** What every call posts. */
    class Envelope(val head: Head, val body: Any)

    /**
     * Ack endpoints are decoded by the Gson converter; ResponseBody endpoints are passed through
     * unparsed.
     */
    interface QrcodeService {
        @POST("user/querySms") fun querySms(@Body e: Envelope): Observable<ResponseBody>
        @POST("user/login") fun login(@Body e: Envelope): Observable<ResponseBody>
        @POST("app/versionCheck") fun versionCheck(@Body e: Envelope): Observable<ResponseBody>
        @POST("news/queryNewsList") fun queryNewsList(@Body e: Envelope): Observable<Ack>
        @POST("news/queryNewsDetail") fun queryNewsDetail(@Body e: Envelope): Observable<Ack>
        @POST("order/unifiedOrder") fun unifiedOrder(@Body e: Envelope): Observable<ResponseBody>
        @POST("order/queryOrder") fun queryOder(@Body e: Envelope): Observable<ResponseBody>
        @POST("card/consumeDetail") fun consumeDetailQuery(@Body e: Envelope): Observable<ResponseBody>
        @POST("card/cardCareful") fun cardCareful(@Body e: Envelope): Observable<ResponseBody>
        @POST("card/queryCardCareful") fun queryCardCareful(@Body e: Envelope): Observable<ResponseBody>
        @POST("refund/applyRefund") fun applyRefund(@Body e: Envelope): Observable<Ack>
        @POST("refund/getRefundRecord") fun getRefundRecord(@Body e: Envelope): Observable<Ack>
        @POST("user/suggest") fun suggest(@Body e: Envelope): Observable<ResponseBody>
    }

    private val service: QrcodeService
    /**
     * Decodes only Ack.data into typed bodies; request and reply bodies go through the converter
     * factory's own Gson.
     */
    private val gson = Gson()

    init {
        val client = OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build()

        service = Retrofit.Builder()
                .baseUrl(baseurl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(QrcodeService::class.java)
    }

    /**
     * string() reads the whole reply and closes it, blocking the thread that emits the reply, and
     * decodes with the Content-Type charset, UTF-8 when none is given.
     */
    private fun Observable<ResponseBody>.text(): Observable<String> = map { it.string() }

    /**
     * respCode "02" with respMsg "x" reaches the subscriber as
     * onError(IllegalStateException("x")); with "01" a missing data field also ends in onError,
     * since fromJson then returns null and RxJava 2 rejects null from map.
     */
    private fun <T> Observable<Ack>.data(type: Class<T>): Observable<T> = map { ack ->
        if (ack.respCode != "01") throw IllegalStateException(ack.respMsg)
        // Fields absent from data keep the defaults set in the ack body class.
        gson.fromJson(ack.data, type)
    }

    /**
     * Emits the reply JSON as text; respCode and respMsg are left for the caller to read.
     */
    fun querySms(head: Head, body: QuerySmsRequestBody) = service.querySms(Envelope(head, body)).text()

    fun login(head: Head, body: LoginRequestBody) = service.login(Envelope(head, body)).text()

    /**
     * No request bean: the envelope's body is sent as {}.
     */
    fun versionCheck(head: Head) = service.versionCheck(Envelope(head, Any())).text()

    /**
     * Unlike the text calls, a non-"01" reply arrives as an error, not as data.
     */
    fun queryNewsList(head: Head, body: QueryNewsListRequestBody) =
            service.queryNewsList(Envelope(head, body)).data(QueryNewsListAckBody::class.java)

    fun queryNewsDetail(head: Head, body: QueryNewsContentRequestBody) =
            service.queryNewsDetail(Envelope(head, body)).data(QueryNewsContentAckBody::class.java)

    fun unifiedOrder(head: Head, body: UnifiedOrderRequestBody) = service.unifiedOrder(Envelope(head, body)).text()

    fun queryOder(head: Head, body: OrderQueryRequestBody) = service.queryOder(Envelope(head, body)).text()

    fun consumeDetailQuery(head: Head, body: ConsumeDetailRequestBody) = service.consumeDetailQuery(Envelope(head, body)).text()

    fun cardCareful(head: Head, body: CardCarefulRequestBody) = service.cardCareful(Envelope(head, body)).text()

    /**
     * QueryCardCarefulRequestBody has no fields, so its body also goes as {}.
     */
    fun queryCardCareful(head: Head, body: QueryCardCarefulRequestBody) = service.queryCardCareful(Envelope(head, body)).text()

    /**
     * Emits the Ack as received; the caller must test respCode, since no error is raised for a
     * failed reply.
     */
    fun applyRefund(head: Head, body: ApplyRefundBody) = service.applyRefund(Envelope(head, body))

    fun getRefundRecord(head: Head, body: GetRefundRecordBody) = service.getRefundRecord(Envelope(head, body))

    fun suggest(head: Head, body: SuggestRequestBody) = service.suggest(Envelope(head, body)).text()
}
