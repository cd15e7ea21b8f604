/*
 * Backs the edit page: it holds the repository's key list LiveData, taken once at construction,
 * and forwards refresh, delete and tag-clearing calls to HomeRepository.
 */
package com.talsalix.authenticator.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.talsalix.authenticator.data.HomeRepository
import com.talsalix.authenticator.db.model.KeysBean

import io.reactivex.rxjava3.core.Single

/**
 * 编辑页
 */
class ListKeyViewModel(private val mHomeRepository: HomeRepository) : ViewModel() {

    val keysBeans: LiveData<List<KeysBean>> = mHomeRepository.getListKeysBean()

    fun refreshKey(keyModel: KeysBean) {
        mHomeRepository.refreshKeyBean(keyModel)
    }

    fun deleteKey(keyModel: KeysBean) {
        mHomeRepository.removeKey(keyModel)
    }

    fun setNullTag() {
        mHomeRepository.setNullTag()
    }

    /**
     * Returns an RxJava Single, not LiveData, so the caller must subscribe to get the result.
     */
    fun querySame(account: String): Single<Boolean> {
        return mHomeRepository.isSameAccount2(account)
    }

}
