/*
 * Gives the home screen the repository's key list as LiveData, taken once when the view model is
 * built, and a lookup of the key shown for a tag.
 */
package com.talsalix.authenticator.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.talsalix.authenticator.data.HomeRepository
import com.talsalix.authenticator.db.model.KeysBean

class HomeViewModel(private val mHomeRepository: HomeRepository) : ViewModel() {

    /**
     * 首页key
     */
    val keysBeans: LiveData<List<KeysBean>> = mHomeRepository.getListKeysBean()

    /**
     * 首页显示的key对象
     */
    fun queryShowAccount(mTag: String): LiveData<KeysBean> {
        return mHomeRepository.getShowAccount(mTag)
    }
}
