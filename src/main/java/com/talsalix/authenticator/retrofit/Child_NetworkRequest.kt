package com.talsalix.authenticator.retrofit

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The requests to the bound sites. Both calls are asynchronous: the callback runs on OkHttp's
 * thread, so callers switch to the main thread themselves.
 */
object Child_NetworkRequest {
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * One shared client, so all calls share its connection pool; a timeout reaches the callback's
     * onFailure.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** Posts the map as a JSON body, with the user's token as the "token" header. */
    fun post(url: String, header: String, map: HashMap<String, Any>, callback: Callback) {
        val request = Request.Builder()
            .url(url)
            .header("token", header)
            .post(Gson().toJson(map).toRequestBody(JSON))
            .build()
        client.newCall(request).enqueue(callback)
    }

    fun get(url: String, callback: Callback) {
        // Same client and timeouts as post, with no token header.
        client.newCall(Request.Builder().url(url).get().build()).enqueue(callback)
    }
}
