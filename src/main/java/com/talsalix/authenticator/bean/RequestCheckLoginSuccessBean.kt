/*
 * Holds one mutable, nullable string, checkSuccess, as text rather than a Boolean.
 */
package com.talsalix.authenticator.bean

data class RequestCheckLoginSuccessBean(
    //登录认证状态
    var checkSuccess:String?
)
