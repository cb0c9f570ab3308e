/*
 * One shared instance, created eagerly when the companion object loads.
 */
package plugin

/**
 * The result decoder the body converter checks for before converting a verified body.
 */
class ResultDecoders {
    companion object {
        @JvmField
        val instance = ResultDecoders()
    }
}
