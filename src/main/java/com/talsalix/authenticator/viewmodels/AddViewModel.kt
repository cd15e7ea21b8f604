/*
 * Lets the add screen check whether an account already exists and store a new key, passing every
 * argument unchanged to the HomeRepository it is constructed with.
 */
package com.talsalix.authenticator.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.talsalix.authenticator.data.HomeRepository

class AddViewModel(private val mHomeRepository: HomeRepository) : ViewModel() {

    fun queryHadAccount(account: String): LiveData<Boolean> {
        return mHomeRepository.isSameAccount(account)
    }

    fun insertKey(
        account: String,
        key: String,
        date: Long,
        mTag: String,
        userName: String,
        dataType: Int
    ) {
        mHomeRepository.createKey(
            account,
            key,
            date,
            mTag,
            userName,
            dataType
        )
    }

    /**
     * This shorter form leaves out userName and dataType, so the repository's four-argument
     * createKey decides what is stored for them.
     */
    fun insertKey(
        account: String,
        key: String,
        date: Long,
        mTag: String
    ) {
        mHomeRepository.createKey(
            account,
            key,
            date,
            mTag
        )
    }

    fun setNullTag() {
        mHomeRepository.setNullTag()
    }
}
