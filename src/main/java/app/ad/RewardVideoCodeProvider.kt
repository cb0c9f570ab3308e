package app.ad

import app.datastore.PreferenceReader

/**
 * 激励视频广告位 ID 提供器
 */
object RewardVideoCodeProvider {
    /**
     * 取得激励视频广告位 ID
     */
    suspend fun codeId(): String {
        // This suspends, so call it from a coroutine. The ID is whatever PreferenceReader
        // returns for key "video_ad".
        return PreferenceReader.readString("", "video_ad")
    }
}
