/*
 * Returns the ViewModelStore of the lazily resolved owner, creating that owner on the first call
 * if the Lazy has not yet done so.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
