/*
 * Data holder whose four fields all have defaults, so CommonBean() builds an empty instance.
 */
package com.talsalix.authenticator.retrofit

data class CommonBean(
    var data:ArrayList<String> = arrayListOf(),
    var message:String = "",
    var status:Int = 0,
    var success:String = ""
)
