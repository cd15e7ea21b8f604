/*
 * Zero-argument function that returns, on every call, the fragment it was constructed with.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.fragment.app.Fragment

class ViewModelFragmentGetter(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
