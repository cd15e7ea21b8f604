@file:JvmName("DeleteDialogKt")

package com.talsalix.authenticator.widget

/**
 * Log tag at file level in DeleteDialogKt.
 */
private const val TAG = "hold-->"
