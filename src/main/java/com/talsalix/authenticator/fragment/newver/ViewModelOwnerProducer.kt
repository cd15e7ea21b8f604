/*
 * Adapts a producer returning Any into one returning ViewModelStoreOwner by casting. A result that
 * is not an owner throws ClassCastException.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }

}
