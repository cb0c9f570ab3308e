/*
 * Process-wide holder whose instance stays null until something assigns it.
 */
package splash

/**
 * 开屏广告辅助单例：one per process, created by the splash screen when it leaves.
 */
class SplashAdHelper {
    companion object {
        @JvmStatic
        var instance: SplashAdHelper? = null
    }
}
