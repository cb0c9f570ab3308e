package app.ad

/**
 * 广告关闭回调
 */
interface CloseCallback {
    /**
     * 插屏广告关闭时调用
     */
    fun onClose()
}
