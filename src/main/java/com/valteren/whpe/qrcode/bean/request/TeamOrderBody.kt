package com.valteren.whpe.qrcode.bean.request

/**
 * Fields left unset stay empty strings, and id stays 0.
 */
class TeamOrderBody {
    //订单信息
     var id = 0  //订单id
     var startStation = ""   //上车点
     var endStation = ""   //下车点
     var ticketType = ""   //票种
     /**
      * The ticket count is held as text, like every field here except id.
      */
     var ticketNum = ""//票数
     var phone = ""   //电话
     var name = ""   //学员姓名
     var idCardNo = ""   //身份证号
     var carType = ""//车辆类型
     var interfaceVersion = "" //接口版本
     var runDay = ""   //运行日期
     var runTime = ""   //运行时间
     var remark = ""   //备注
     var validTimeStr = ""   //使用日期
     var carNumId = ""   // 车牌号
}
