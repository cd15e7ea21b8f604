/*
 * Pairs two mutable, nullable strings, siteUrl and uuid, in one data class.
 */
package com.talsalix.authenticator.bean

data class StartCheckLoginBean(
    //子站地址
    var siteUrl:String?,
    var uuid:String?
)
