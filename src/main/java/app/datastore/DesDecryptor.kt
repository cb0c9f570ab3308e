/*
 * Builds a fresh key and cipher on every call, so no Cipher state is shared between calls or
 * threads.
 */
package app.datastore

import app.shared.SharedValues
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * Reverses the backend's encoding of book fields: Base64 of DES (ECB, PKCS5 padding) under
 * SharedValues.DES_KEY.
 */
object DesDecryptor {
    fun decrypt(text: String): String {
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(SharedValues.DES_KEY.toByteArray()))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        // Malformed Base64 throws IllegalArgumentException, and bad padding throws
        // BadPaddingException. Neither is caught here.
        return String(cipher.doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8)
    }
}
