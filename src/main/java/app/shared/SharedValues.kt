package app.shared

object SharedValues {
    @JvmField
    var sharedText: String? = null

    /**
     * DES key of the book fields the backend sends encrypted (names, authors, descriptions).
     */
    const val DES_KEY = "lecomics"
}
