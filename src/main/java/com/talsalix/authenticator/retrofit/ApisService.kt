/*
 * Declares a Retrofit GET endpoint that emits the domain data response as an RxJava Observable.
 */
package com.talsalix.authenticator.retrofit

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface ApisService {
    /**
     * v2/data/gt/domain
     */
    @GET("v2/data/gt/domain")
    fun getUrlData(): Observable<CommonBean>

}
