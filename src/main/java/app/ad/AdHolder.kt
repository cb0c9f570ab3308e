package app.ad

import app.banner.AdBannerHolder

/**
 * 缓存的 banner 持有者（单例）。
 */
object AdHolder {
    // 缓存的 banner 对象，可能为 null
    var cachedBanner: AdBannerHolder? = null
}
