/*
 * Holds four mutable, nullable strings; as a data class, all four count in equality and copy.
 */
package com.talsalix.authenticator.bean

data class BindBean(
    var auth: String?,
    var code: String?,
    var uuid: String?,
    var authType: String?
)
