package app.util

import app.datastore.DesDecryptor

/**
 * The readable text of a book field the backend sends encrypted.
 */
fun String.decrypt(): String = DesDecryptor.decrypt(this)
