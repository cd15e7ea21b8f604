/*
 * Encrypts a string with an RSA public key passed as Base64 text of an X.509 SubjectPublicKeyInfo
 * and returns the ciphertext as Base64. Each call rebuilds the key and the cipher, encrypts the
 * UTF-8 bytes of the input in one PKCS#1 v1.5 block, and prints the result.
 */
package com.talsalix.authenticator.utils

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

class RSAEncryption {
    companion object{
        private const val RSA_ALGORITHM = "RSA"
        private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"

        fun encrypt(data: String, publicKeyString: String): String {
            // The basic decoder rejects line breaks and PEM header lines with
            // IllegalArgumentException, so only the bare Base64 body is accepted.
            val keyBytes: ByteArray =  Base64.getDecoder().decode(publicKeyString)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(RSA_ALGORITHM)
            val publicKey: PublicKey = keyFactory.generatePublic(keySpec)

            val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            val dataBytes = data.toByteArray()
            // A single doFinal with PKCS#1 padding takes at most the key length in bytes minus 11,
            // such as 245 bytes for a 2048-bit key. Longer input throws IllegalBlockSizeException.
            val encryptedBytes = cipher.doFinal(dataBytes)
            val encryptedMessageStr: String =  Base64.getEncoder().encodeToString(encryptedBytes)

            println("encrypted: $encryptedMessageStr")
            return encryptedMessageStr
        }
    }
}
