package com.talsalix.authenticator.utils

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Time-based one-time code of RFC 6238 for a Base32 key: 30 s steps, HMAC-SHA1, 6 digits.
 * A key that is not Base32 throws IllegalArgumentException when the code is read.
 */
open class DynamicToken(private val key: String) {

    protected open val digits = 6

    protected open fun keyBytes(): ByteArray = base32Decode(key)

    /** The code for the current 30 s step. */
    val dynamicCode: String
        get() = codeAt(System.currentTimeMillis())

    fun codeAt(timeMillis: Long): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(keyBytes(), "RAW"))
        // The step count is written as 8 big-endian bytes: 59,000 ms gives step 1.
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 1000 / 30).array())
        // dynamic truncation of RFC 4226
        val offset = hash[hash.size - 1].toInt() and 0xf
        // The top bit is masked, which keeps binary between 0 and 2^31 − 1.
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        var modulo = 1
        repeat(digits) { modulo *= 10 }
        // padStart keeps leading zeros: 42 with 6 digits becomes "000042".
        return (binary % modulo).toString().padStart(digits, '0')
    }

    companion object {
        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

        /** RFC 4648 Base32, case and spaces ignored, '=' padding allowed. */
        fun base32Decode(text: String): ByteArray {
            val clean = text.replace(" ", "").trimEnd('=').uppercase()
            require(clean.isNotEmpty()) { "empty key" }
            // Each character carries 5 bits and leftover bits under 8 are dropped: 16 characters
            // give 10 bytes.
            val out = ByteArray(clean.length * 5 / 8)
            var buffer = 0
            var bits = 0
            var index = 0
            for (c in clean) {
                val value = ALPHABET.indexOf(c)
                require(value >= 0) { "not a Base32 key" }
                buffer = (buffer shl 5) or value
                bits += 5
                if (bits >= 8) {
                    out[index++] = (buffer shr (bits - 8)).toByte()
                    bits -= 8
                }
            }
            return out
        }
    }
}
