package app.shared

object SharedValues {
    @JvmField
    var sharedText: String? = null
}
