/*
 * Open unchecked exception that other exception types can extend, with an optional message.
 */
package com.example.lecomics.anko

open class AnkoException(message: String = "") : RuntimeException(message)
