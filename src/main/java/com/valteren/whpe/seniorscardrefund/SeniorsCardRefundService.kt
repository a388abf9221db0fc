/*
 * Declares the three seniors-card refund calls for Retrofit to implement; each emits one decoded
 * ack per subscription, and every parameter is sent as a form field rather than in the URL.
 */
package com.valteren.whpe.seniorscardrefund

import com.valteren.whpe.seniorscardrefund.bean.QueryRefundAck
import com.valteren.whpe.seniorscardrefund.bean.StatusAck

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The seniors-card refund service. Each call is a form-encoded POST to baseurl + path:
 * - idVerify: "idVerify", fields publishCardNo, id -> StatusAck {"success": bool, "message": text}
 * - queryRefund: "queryRefund", field publishCardNo -> QueryRefundAck
 *   {"cardExt": {"xm", "sfzh", "fxkh", "isBackMoney": 0|1}, "tyeje": yuan, "rows": [{"fxkh", "gid", "ye", "czje", "bczje"}]}
 * - refund: "refund", fields publishCardNo, bankCardNo -> StatusAck
 */
interface SeniorsCardRefundService {
    @FormUrlEncoded
    @POST("idVerify")
    fun idVerify(@Field("publishCardNo") publishCardNo: String, @Field("id") id: String): Observable<StatusAck>

    @FormUrlEncoded
    @POST("queryRefund")
    fun queryRefund(@Field("publishCardNo") publishCardNo: String): Observable<QueryRefundAck>

    /**
     * Same form encoding; only the StatusAck reply is decoded by the Retrofit instance's
     * converter.
     */
    @FormUrlEncoded
    @POST("refund")
    fun refund(@Field("publishCardNo") publishCardNo: String, @Field("bankCardNo") bankCardNo: String): Observable<StatusAck>
}
