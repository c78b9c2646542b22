/*
 * Loads car card settings from remote config, caches each JSON locally, and serves them by service
 * mode and fare type. initialize reads the global config, and its configKeys list drives loading
 * each per-mode config into carCardConfigs. getCarCardConfig and getSvcModeList only read that
 * map, so before initialize they return defaults or an empty list. getRemoteOrLocalJson chooses
 * between remote and cached JSON for every key.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.car.new_ride_setting.model.CarCardBaseConfigModel
import dbx.weltavan.v9.car.new_ride_setting.model.CarCardConfigModel
import dbx.weltavan.v9.car.new_ride_setting.model.CarCardGlobalConfigModel
import dbx.weltavan.v9.remote_config.RemoteConfigManager

import org.json.JSONObject

object CarCardConfigManger {

    // 存放所有車種配置 key: (svcMode_fareType), value: CarCardConfigModel
    var carCardConfigs: HashMap<String, CarCardConfigModel>? = null
        private set
    var globalConfig: CarCardGlobalConfigModel? = null
        private set

    private val prefix = "car_card"
    private val suffixGlobal = "_global"
    /**
     * Keys parsed in didFetchRemoteData and built in getCarCardConfig share the prefix,
     * underscore, mode and optional suffix format.
     */
    private val suffixFixedFare = "_fixed_fare"

    fun initialize() {
        didFetchRemoteData()
    }

    private fun didFetchRemoteData() {
        // 從遠端或本地加載全局配置
        globalConfig = getRemoteOrLocalJson(
            cacheKey = PreferenceDataStoreKey.CAR_CARD_GLOBAL_DATA.name,
            remoteKey = "$prefix$suffixGlobal"
        )?.let { json ->
            Gson().fromJson(json.toString(), CarCardGlobalConfigModel::class.java)
        }

        // 清空舊數據
        carCardConfigs = carCardConfigs ?: hashMapOf()
        // Clearing before reloading drops entries whose keys are no longer listed in the new
        // global config.
        carCardConfigs?.clear()

        // 根據 configKeys 遍歷並載入每個配置
        globalConfig?.configKeys?.forEach { configKey ->
            val baseConfig: CarCardBaseConfigModel = getRemoteOrLocalJson(configKey, configKey)?.let { json ->
                Gson().fromJson(json.toString(), CarCardBaseConfigModel::class.java)
            } ?: CarCardBaseConfigModel()

            // For example, "car_card_1_fixed_fare" gives "1", so svcMode 1 and FIXED_FARE; a
            // non-numeric middle part becomes mode 0.
            val svcModeStr = configKey.removePrefix("${prefix}_").removeSuffix(suffixFixedFare)
            val svcMode = svcModeStr.toIntOrNull() ?: 0
            val fareType = if (configKey.contains(suffixFixedFare)) {
                CarCardFareType.FIXED_FARE
            } else {
                CarCardFareType.METERED
            }

            val model = CarCardConfigModel().apply {
                key = configKey
                this.svcMode = svcMode
                this.fareType = fareType
                this.baseConfig = baseConfig
            }
            carCardConfigs?.set(configKey, model)
        }
    }

    fun getCarCardConfig(svcMode: Int?, fareType: CarCardFareType): CarCardConfigModel {
        // A null mode falls back to the Taxi value.
        val safeSvcMode = svcMode ?: OrderInfoSvcType.Taxi.value
        val key = buildString {
            append(prefix)
            append("_")
            append(safeSvcMode)
            if (fareType == CarCardFareType.FIXED_FARE) {
                append(suffixFixedFare)
            }
        }
        // A missing key yields a new model with only key, svcMode and fareType set; it is not
        // stored in the map.
        return carCardConfigs?.get(key) ?: CarCardConfigModel().apply {
            this.key = key
            this.svcMode = safeSvcMode
            this.fareType = fareType
        }
    }

    /**
     * 獲取所有支援的車型
     */
    fun getSvcModeList(): List<Int> {
        // distinct is needed because one mode can have both a metered and a fixed-fare entry.
        return carCardConfigs?.values?.map { it.svcMode }?.distinct() ?: emptyList()
    }

    /**
     * 從遠端或本地獲取 JSON
     */
    fun getRemoteOrLocalJson(cacheKey: String, remoteKey: String): JSONObject? {
        val configSource = RemoteConfigManager.getConfigSource(remoteKey)
        var json = RemoteConfigManager.toJSONObject(configSource)

        // 如果遠端配置可用且來自遠端，則存入本地並使用遠端數據
        if (json != null && configSource.isFromRemote) {
            saveJsonToLocal(cacheKey, json)
        } else {
            // 否則嘗試從本地讀取，本地沒有時仍使用遠端設定值
            json = readJsonFromLocal(cacheKey) ?: json
        }
        return json
    }

    private fun saveJsonToLocal(cacheKey: String, json: JSONObject) {
        PreferenceDataStoreManager.put(
            stringPreferencesKey(cacheKey),
            json.toString()
        )
    }

    fun readJsonFromLocal(cacheKey: String): JSONObject? {
        val value = PreferenceDataStoreManager.getValue(
            stringPreferencesKey(cacheKey),
            PreferenceDataStoreType.LOCAL
        )
        // The stored value is decoded with Gson as a JSON string before it is parsed into an
        // object.
        val jsonString: String? = Gson().fromJson(value, object : TypeToken<String>() {}.type)
        return jsonString?.let {
            try {
                JSONObject(it)
            } catch (e: Throwable) {
                // Malformed cached text gives null, so the caller falls back to the remote-config
                // value.
                null
            }
        }
    }
}
