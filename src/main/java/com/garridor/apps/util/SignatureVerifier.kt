/*
 * verifyPurchase decodes the key, then decodes the signature, then runs java.security's Signature
 * over the UTF-8 bytes of the data. A malformed key ends in an exception, while a malformed or
 * non-matching signature gives false.
 */
package com.garridor.apps.util

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase's data was signed by the key of the store account.
 */
object SignatureVerifier {

    /**
     * True only when signature is the SHA1withRSA signature of signedData under the Base64 X.509
     * public key. An unreadable key throws IOException.
     */
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // The key is built before the signature is examined, so an unreadable key throws even when
        // the signature is malformed too.
        val key = generatePublicKey(base64PublicKey)
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            // A signature that is not valid Base64 simply fails the check.
            return false
        }
        return try {
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                update(signedData.toByteArray())
                // verify returns false for a well-formed signature made over other data, for
                // example when one product id in the data is swapped for another.
                verify(signatureBytes)
            }
        } catch (e: SignatureException) {
            false
        }
    }

    /**
     * Both a Base64 decoding failure and a rejected key spec are turned into IOException.
     */
    private fun generatePublicKey(encodedPublicKey: String): PublicKey = try {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT)))
    } catch (e: InvalidKeySpecException) {
        throw IOException("Invalid key", e)
    } catch (e: IllegalArgumentException) {
        throw IOException("Invalid key", e)
    }
}
