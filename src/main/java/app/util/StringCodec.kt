package app.util

import app.datastore.DesDecryptor

/**
 * The readable text of a book field the backend sends encrypted.
 */
fun String.encode(): String = DesDecryptor.decrypt(this)
