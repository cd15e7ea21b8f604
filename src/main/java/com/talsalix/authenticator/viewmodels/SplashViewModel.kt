/*
 * Provides the splash screen with the stored keys as an RxJava Single, taken from the repository
 * once at construction.
 */
package com.talsalix.authenticator.viewmodels

import androidx.lifecycle.ViewModel

import com.talsalix.authenticator.data.HomeRepository
import com.talsalix.authenticator.db.model.KeysBean

import io.reactivex.rxjava3.core.Single

class SplashViewModel(mHomeRepository: HomeRepository) : ViewModel() {

    /**
     * Splash key
     */
    val keysBeans: Single<List<KeysBean>> = mHomeRepository.getListKeysBean2()
}
