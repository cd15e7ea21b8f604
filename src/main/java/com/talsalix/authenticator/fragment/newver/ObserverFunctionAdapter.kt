/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer, passing each onChanged value
 * straight to it.
 */
package com.talsalix.authenticator.fragment.newver

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(private val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any) {
        function(value)
    }

    /**
     * Equality and hashCode both go through the delegate, so two adapters wrapping one function
     * instance compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
