/*
 * Both aliases name existing types; no new classes are made here.
 */
package app.banner

import app.ad.AdResultCallback
import app.ad.BannerAdLoader

/** The banner loader and its ready callback under their other names. */
typealias AdBannerHolder = BannerAdLoader
typealias BannerAdResultCallback = AdResultCallback
