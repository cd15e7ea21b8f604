/*
 * Gives the owner's ViewModelStore. The Lazy owner is created on the first invoke and reused
 * afterwards.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
