/*
 * Holds six nullable strings and two nullable ArrayList fields, numGroup1 and numGroup2; every
 * field is a mutable var.
 */
package com.talsalix.authenticator.bean

import java.util.ArrayList

data class RequestCheckLoginBean(
    //随机串
    var authSeq:String?,
    //渠道名称
    var application:String?,
    //地理位置
    var location:String?,
    //认证类型
    var authType:String?,
    //消息时间戳
    var masgTs:String?,
    var uuid:String?,
    var numGroup1:  ArrayList<String>?,
    var numGroup2: ArrayList<String>?
)
