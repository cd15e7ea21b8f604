/*
 * Builds the Retrofit-backed ApisService. It uses an OkHttp client with 15-second connect, read
 * and write timeouts, Gson for JSON bodies, and an RxJava3 adapter so service methods can return
 * Rx types. Every call creates a new client and Retrofit instance.
 */
package com.talsalix.authenticator.data

import com.talsalix.authenticator.retrofit.ApisService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule {

    fun provideApiService(): ApisService {
        // Retrofit needs the base URL to end with "/" so that relative endpoint paths resolve
        // under it.
        val baseUrl = "https://api.authenticator.example/"

        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpBuilder.build())
            .build()
        return retrofit.create(ApisService::class.java)
    }
}
