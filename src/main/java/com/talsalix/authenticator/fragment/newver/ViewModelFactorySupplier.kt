/*
 * Returns the factory used to build a view model. It takes the factory from the lazily created
 * owner when that owner has a default factory, and otherwise from the fragment.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        var ownerFactory: ViewModelProvider.Factory? = null
        if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            ownerFactory =
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        }
        // The fallback covers owners without a default factory, such as a plain
        // ViewModelStoreOwner.
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }

}
