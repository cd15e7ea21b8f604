/*
 * Calls the given producer and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException when the produced object is not one.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
