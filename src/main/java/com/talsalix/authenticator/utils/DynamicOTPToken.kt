package com.talsalix.authenticator.utils

/**
 * The 8-digit form of [DynamicToken], shown for rows bound to a site: its key is the binding's
 * secret as the site sent it, so the secret's own bytes are the HMAC key.
 */
class DynamicOTPToken(private val key: String) : DynamicToken(key) {

    override val digits = 8

    /**
     * Skips Base32 decoding, so a secret of any characters is accepted.
     */
    override fun keyBytes(): ByteArray = key.toByteArray(Charsets.UTF_8)
}
