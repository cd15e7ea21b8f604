/*
 * Supplies CreationExtras for building a view model. The producer's extras win when a producer
 * exists and returns non-null, then the owner's default extras, else CreationExtras.Empty.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetter(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {

            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }

        // The lazy owner is read only here, so it is not created when the producer already gave
        // extras.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else CreationExtras.Empty
    }

}
