package com.talsalix.authenticator

import com.google.gson.Gson
import java.security.MessageDigest
import java.util.TreeMap

/**
 * Signing helpers shared with the bound sites: request parameters are signed as
 * "params=<sortJson>&pubKey=<key>" and a site's login QR as "url=<url>&pubKey=<key>".
 */
object SortTool {

    /** The map as JSON with its keys in sorted order, so both sides serialise it the same way. */
    fun sortJson(map: HashMap<String, Any>): String = Gson().toJson(TreeMap(map))

    /** The first 16 hex digits of the text's SHA-256 digest (UTF-8). */
    fun generateShortSignature(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives 64 characters
        // and the first 16 cover its first 8 bytes.
        return digest.joinToString("") { "%02x".format(it) }.substring(0, 16)
    }
}
