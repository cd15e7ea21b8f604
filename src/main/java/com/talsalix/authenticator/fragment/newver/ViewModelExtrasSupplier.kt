/*
 * Picks CreationExtras in order: a non-null result from the optional producer, then the owner's
 * default extras when the owner has a default factory, otherwise CreationExtras.Empty.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasSupplier(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }

        // The lazy owner is resolved at its first read here and the same instance is reused for
        // the cast.
        return if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            ((ownerDelegate.value as HasDefaultViewModelProviderFactory)).defaultViewModelCreationExtras
        } else CreationExtras.Empty
    }
}
