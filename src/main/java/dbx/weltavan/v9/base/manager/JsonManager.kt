package dbx.weltavan.v9.base.manager

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.logtool.LogTool

/**
 * JsonManager 是一個 JSON 處理工具類。
 *
 * 該類別提供了將 Kotlin 物件轉換為 JSON 字串和將 JSON 字串轉換為 Kotlin 物件的實用方法，
 * 並具有錯誤處理能力，可以返回可空類型。
 */
object JsonManager {

    /**
     * PublishedApi lets the public inline fromJsonOrNull reach this field from call sites. lazy
     * builds one shared Gson on first use.
     */
    @PublishedApi
    internal val gson: Gson by lazy { Gson() }

    /**
     * 將 JSON 字串轉換為指定的 Kotlin 物件。
     * 如果轉換失敗，則返回 null。
     *
     * @param T 要轉換到的類型。
     * @param json 要轉換的 JSON 字串。
     * @return 如果轉換成功則返回物件 T，否則返回 null。
     */
    inline fun <reified T> fromJsonOrNull(json: String?): T? {
        // Null, empty or whitespace-only input returns null without calling Gson or logging.
        val jsonString = json.takeUnless { it.isNullOrBlank() } ?: return null
        return runCatching {
            // The reified T inside an anonymous TypeToken keeps generic arguments. So a List of a
            // model parses into model objects, not maps.
            gson.fromJson<T>(jsonString, object : TypeToken<T>() {}.type)
        }.onFailure { exception ->
            when (exception) {
                is JsonSyntaxException -> LogTool.e("Invalid JSON format: $jsonString")
                else -> LogTool.e("Failed to parse JSON to ${T::class.java.simpleName}: ${exception.message}")
            }
        }.getOrNull()
    }

    /**
     * 將指定的 Kotlin 物件轉換為 JSON 字串。
     * 如果轉換失敗，則返回 null。
     *
     * @param data 要轉換的 Kotlin 物件。
     * @return 如果轉換成功則返回 JSON 字串，否則返回 null。
     */
    fun toJsonOrNull(data: Any?): String? {
        // Null data returns null directly, so it never becomes the JSON text "null".
        return data?.let {
            runCatching {
                gson.toJson(it)
            }.onFailure { exception ->
                LogTool.e("Failed to convert ${it::class.java.simpleName} to JSON: $exception")
            }.getOrNull()
        }
    }
}
