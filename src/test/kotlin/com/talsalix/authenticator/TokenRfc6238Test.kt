/*
 * Checks two token classes against the RFC 6238 SHA1 vectors. DynamicOTPToken, given the raw ASCII
 * secret, must give the eight-digit codes. DynamicToken, given the same secret in Base32 (upper
 * case, or lower case with spaces), must give their last six digits and must throw
 * IllegalArgumentException for text that is not Base32.
 */
package com.talsalix.authenticator

import com.talsalix.authenticator.utils.DynamicOTPToken
import com.talsalix.authenticator.utils.DynamicToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RFC 6238 appendix B, SHA1: the ASCII secret "12345678901234567890" at its test times. */
@RunWith(RobolectricTestRunner::class)
class TokenRfc6238Test {
    private val vectors = mapOf(
        59L to "94287082", 1111111109L to "07081804", 1111111111L to "14050471",
        1234567890L to "89005924", 2000000000L to "69279037", 20000000000L to "65353130")

    @Test
    fun theEightDigitTokenOfABoundRowGivesTheRfcCodes() {
        // codeAt is given milliseconds, so each vector's seconds are multiplied by 1000.
        for ((seconds, code) in vectors) assertEquals(code, DynamicOTPToken("12345678901234567890").codeAt(seconds * 1000))
    }

    @Test
    fun theSixDigitTokenOfTheBase32KeyGivesTheRfcCodesLastSixDigitsAndRefusesOtherText() {
        for ((seconds, code) in vectors) {
            assertEquals(code.takeLast(6), DynamicToken("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ").codeAt(seconds * 1000))
            assertEquals(code.takeLast(6), DynamicToken("gezd gnbv gy3t qojq gezd gnbv gy3t qojq").codeAt(seconds * 1000))
        }
        for (bad in listOf("1111111111111111", "")) {
            // "1" is outside the Base32 alphabet (A–Z, 2–7). Passing `bad` as the message makes a
            // failure name the input that slipped through.
            assertEquals(bad, IllegalArgumentException::class.java, runCatching { DynamicToken(bad).dynamicCode }.exceptionOrNull()?.javaClass)
        }
    }
}
