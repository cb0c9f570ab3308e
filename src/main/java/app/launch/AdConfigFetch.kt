/*
 * Fetches the ad configuration with one request, copies every entry into the preferences
 * DataStore, and then starts the activity's DelayTimerTask. run sends the request and turns the
 * reply into a flow of strings. It hands each emitted string to AdConfigCollector. The collector
 * parses the string as a JSON object of string values, writes each pair, and only then schedules
 * the timer task. A failed request ends quietly, so in that case this class starts no timer.
 */
package app.launch

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.blankj.utilcode.util.LogUtils
import com.example.lecomics.SplashActivity
import app.datastore.DataStoreHolder
import java.util.Date
import java.util.Timer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import net.NetHelper
import net.toFlow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 广告配置获取，获取后存入DataStore
 */
class AdConfigFetch(private val securityKey:String,private val activity: SplashActivity){

    suspend fun run(){
        NetHelper.executeRequest(securityKey)
            .toFlow<String>()
            .catch {
                //请求异常时忽略
            }
            .collect(AdConfigCollector(activity))
    }

    class AdConfigCollector(private val activity: SplashActivity):FlowCollector<String>{
        override suspend fun emit(value: String) {
            saveAdConfig(value)
        }

        private suspend fun saveAdConfig(adConfig: String) {
            LogUtils.e("广告配置获取成功，onSuccess")

            // The TypeToken fixes the target type as Map<String, String>, so a reply such as
            // {"k":"1"} yields one entry, k to "1".
            val adConfigMap: Map<String, String> = Gson().fromJson(adConfig, AdConfigMapType().type)

            adConfigMap.let { map ->
                for ((key, value1) in map) {
                    LogUtils.e("广告配置项：key=$key，value=$value1")
                    // The preference key type follows the runtime type of the value. Each entry is
                    // written in its own edit call, so entries saved before a failing one stay
                    // stored.
                    when (val value: Any = value1) {
                        is Int -> {
                            DataStoreHolder.dataStore.edit {
                                it[intPreferencesKey(key)] = value
                            }
                        }
                        is Long -> {
                            DataStoreHolder.dataStore.edit {
                                it[longPreferencesKey(key)] = value
                            }
                        }
                        is Float -> {
                            DataStoreHolder.dataStore.edit {
                                it[floatPreferencesKey(key)] = value
                            }
                        }
                        is Double -> {
                            DataStoreHolder.dataStore.edit {
                                it[doublePreferencesKey(key)] = value
                            }
                        }
                        is Boolean -> {
                            DataStoreHolder.dataStore.edit {
                                it[booleanPreferencesKey(key)] = value
                            }
                        }
                        is String -> {
                            DataStoreHolder.dataStore.edit {
                                it[stringPreferencesKey(key)] = value
                            }
                        }
                        else -> {
                            throw  IllegalArgumentException("unSupport $value type !!!")
                        }
                    }
                }
            }
            // This runs only after every entry is written. The task is kept on
            // activity.delayTimer, and a new Timer runs it at once and then about every 1000 ms.
            activity.delayTimer = activity.DelayTimerTask().apply {
                Timer().schedule(this, Date(), 1000)
            }


        }

        class AdConfigMapType : TypeToken<Map<String, String>>()

    }
}
