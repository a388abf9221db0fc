/*
 * Wraps a Retrofit service built on OkHttp and RxJava 2 behind a lazily created singleton, and
 * chains two of its calls into one card refund query. queryRefundByCard runs identity verification
 * first and only on a successful ack runs the refund query. It then maps the card info, refund
 * money and first charge record into one QueryBean, with amounts as rounded hundredths. A failed
 * verification still emits a bean with isSuccess false, while request errors go to onError. main
 * runs one sample query when the ServerSetting.PROPERTY system property is set.
 */
package com.valteren.whpe.seniorscardrefund

import com.prinolix.qrcode.hubei.qianjiang.util.ServerSetting
import com.valteren.whpe.seniorscardrefund.bean.QueryBean
import com.valteren.whpe.seniorscardrefund.bean.CardInfo
import com.valteren.whpe.seniorscardrefund.bean.ChargeRecord

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class Request
private constructor(baseurl: String = "http://192.168.3.33:8080/GJCard/cardManage/") {
    // Passed through ServerSetting.apply, and declared before the init block, which reads it when
    // building Retrofit; initializers run in declaration order.
    var baseurl: String = ServerSetting.apply(baseurl)
    companion object {
        private var defaulturl: String = "http://192.168.3.33:8080/GJCard/cardManage/"
        private var mInstance: Request? = null
        // Seconds, applied to the read, write and connect timeouts of the single client.
        private var TIMEOUT:Long = 20
        // Double-checked locking: url is used only on the first call, and later calls return that
        // first instance whatever url they pass.
        fun getInstance(url: String): Request {
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = Request(url)
                    }
                }
            }
            return mInstance!!
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // print returns Unit, so this prints a hint naming the missing -D property and stops.
            if (System.getProperty(ServerSetting.PROPERTY) == null) return print("set -D${ServerSetting.PROPERTY}")
            getInstance(defaulturl).queryRefundByCard("5070000000000001","110101190001010011")
                    .subscribe(
                            {t -> print("${t?.desc}***${t?.name}***${t?.deductionLargessMoney}")},
                            {print(it.localizedMessage)}
                    )
        }

    }

    private val service: SeniorsCardRefundService

    init {
        // Network logging at BODY level writes full request and response bodies.
        val client = OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()

        service = Retrofit.Builder()
                .baseUrl(this.baseurl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(SeniorsCardRefundService::class.java)
    }

    internal fun identityVerify(publishCardNo:String, id:String) =service.idVerify(publishCardNo,id)

    internal fun queryRefund(publishCardNo:String) = service.queryRefund(publishCardNo)

    fun queryRefundByCard(publishCardNo:String, id:String):Observable<QueryBean> {
        // Created outside create, so every subscription to the returned Observable fills and emits
        // this same instance.
        val bean = QueryBean()
        return Observable.create<QueryBean> { emitter ->
            identityVerify(publishCardNo,id).doOnSubscribe { emitter.setDisposable(it) }.subscribe ({ ack ->
                if(ack?.success == true) {
                    // setDisposable disposes the verify call's disposable and takes this one, so
                    // disposing the result cancels whichever request is live.
                    queryRefund(publishCardNo).doOnSubscribe { emitter.setDisposable(it) }.subscribe ({ refundAck ->
                        val cardInfo = refundAck?.cardInfo ?: CardInfo()
                        // A null cardInfo becomes CardInfo(), whose isRefunded defaults to 1, so a
                        // missing card is reported as already refunded.
                        if(cardInfo.isRefunded == 1) {
                            bean.desc = "当前卡号已经退过余额,不允许重复退款"
                            bean.isRefunded = true
                            bean.isSuccess = true
                            emitter.onNext(bean)
                        } else {
                            bean.isSuccess = true
                            bean.desc = "查询成功"
                            bean.isRefunded = false
                            bean.id = cardInfo.id
                            bean.publishCardNo = cardInfo.publishCardNo
                            bean.name = cardInfo.name
                            val refundMoney = refundAck?.refundMoney ?: 0.0
                            // Rounds to hundredths, e.g. 12.345 becomes Math.round(1234.5) = 1235.
                            bean.refundMoney = Math.round(refundMoney * 100).toInt()

                            val chargeRecordList = refundAck?.chargeRecordList ?: ArrayList<ChargeRecord>()
                            // Only the first record counts; an empty or null list leaves
                            // deductionLargessMoney at 0.
                            if (chargeRecordList.isNotEmpty()) {
                                val totalBalance = chargeRecordList.first().totalBalance
                                val chargeBalance = chargeRecordList.first().chargeBalance
                                // Each side is rounded separately, e.g. totalBalance 50.0 and
                                // chargeBalance 30.0 give 5000 - 3000 = 2000.
                                bean.deductionLargessMoney = Math.round(totalBalance * 100).toInt() - Math.round(chargeBalance * 100).toInt()

                            }
                            emitter.onNext(bean)
                        }
                    }) { e -> emitter.onError(e) }
                } else {
                    // A null ack or absent message falls back to the default text.
                    bean.desc = ack?.message ?: "请求失败"
                    bean.isSuccess = false
                    emitter.onNext(bean)
                }
            }) { e -> emitter.onError(e) }
        }
    }

    // Calls the service directly, with no identity verification or refund check first.
    fun refund(publishCardNo:String,bankCardNo:String) =service.refund(publishCardNo,bankCardNo)
}
