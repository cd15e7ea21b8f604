package com.talsalix.authenticator.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** Base of the app's fragments: the subclass builds its view, then initView() sets it up. */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs only once the view exists, so it can look up child views.
        initView()
    }

    open fun initView() {}
}
