/*
 * Generic callback contract that hands one value of type T to its implementer.
 */
package com.talsalix.authenticator.interfacecustom

interface CustomInterface<T> {
    fun callBack(data:T)
}
