/*
 * Each invoke hands back the same fragment instance that was passed to the constructor.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.fragment.app.Fragment

class ViewModelFragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
