/*
 * Resolves display strings by trying a remote store first and falling back to bundled string
 * resources, formatted in the locale chosen through LanguageSettingUtil. Lookups run both ways: a
 * resource id or key name to text, and text back to a key name, with RemoteStringStore checked
 * first each time. Name-to-id and value-to-key results go into concurrent caches, and a reflective
 * R.string index is built once on first use. init must run before any resource lookup, since those
 * paths read the lateinit application.
 */
package dbx.weltavan.v9.base.util

import android.app.Application
import android.content.Context
import dbx.weltavan.R
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Cloud-First 字串工具。R 檔 by-name 索引透過 by lazy 於首次存取時建立。
 */
object CloudFirstStringUtil {

    /**
     * Caches name to id, including 0 for names that resolve to nothing, so failed lookups are not
     * retried.
     */
    private val resIdCache = ConcurrentHashMap<String, Int>()
    private val localValueToKeyCache = ConcurrentHashMap<String, String>()

    /**
     * Field name to id for every int field of R.string, read by reflection; null if reflection
     * fails, which disables reverse lookup and sends name lookups to getIdentifier.
     */
    private val rStringIndex: Map<String, Int>? by lazy {
        try {
            R.string::class.java.fields
                .filter { it.type == Int::class.javaPrimitiveType }
                .associate { it.name to it.getInt(null) }
        } catch (_: Throwable) {
            null
        }
    }

    private lateinit var context: Application

    fun init(app: Application) {
        context = app
    }

    private fun getLocalizedContext(): Context {
        // Resources come from the language-wrapped context, or its base when that is non-null,
        // only when a language preference is set.
        return if (LanguageSettingUtil.getIsLanguagePreference()) {
            val wrapped = LanguageSettingUtil.setLanguage(context)
            wrapped.baseContext ?: wrapped
        } else {
            context
        }
    }

    fun getString(resId: Int, vararg args: Any?): String {
        // A remote entry keyed by this id's resource entry name overrides the bundled text; an id
        // with no entry name just skips the remote check.
        val entryName = runCatching { context.resources.getResourceEntryName(resId) }.getOrNull()
        if (!entryName.isNullOrBlank()) {
            RemoteStringStore.get(entryName)?.let { return formatRemote(it, args) }
        }
        return safeGetString(resId, *args)
    }

    fun getString(key: String, vararg args: Any?): String {
        RemoteStringStore.get(key)?.let { return formatRemote(it, args) }
        val resId = resolveStringResId(key)
        // Unresolvable keys come back unchanged.
        return if (resId != 0) safeGetString(resId, *args) else key
    }

    fun getStringNullable(key: String?, vararg args: Any?): String {
        return if (key.isNullOrEmpty()) ""
        else try {
            getString(key, *args)
        } catch (e: Exception) {
            ""
        }
    }

    fun getKeyNameFromValue(value: String): String? {
        if (value.isEmpty()) return null

        RemoteStringStore.getKeyByValue(value)?.let { return it }
        localValueToKeyCache[value]?.let { return it }

        val index = rStringIndex ?: return null
        val localCtx = getLocalizedContext()

        // Linear scan of every string in the current language; the first matching key is cached,
        // so later calls return it even if other keys share the text.
        for ((keyName, resId) in index) {
            val res = runCatching { localCtx.getString(resId) }.getOrNull() ?: continue
            if (res == value) {
                localValueToKeyCache.putIfAbsent(value, keyName)
                return keyName
            }
        }
        return null
    }

    private fun safeGetString(resId: Int, vararg args: Any?): String {
        val localCtx = getLocalizedContext()
        return try {
            // If formatting with args throws, the unformatted string is returned instead.
            if (args.isEmpty()) localCtx.getString(resId) else localCtx.getString(resId, *args)
        } catch (_: Exception) {
            localCtx.getString(resId)
        }
    }

    private fun format(template: String, args: Array<out Any?>): String {
        if (args.isEmpty()) return template
        return try {
            String.format(currentLocale(), template, *args)
        } catch (_: Exception) {
            template
        }
    }

    private fun formatRemote(template: String, args: Array<out Any?>): String {
        if (args.isEmpty()) return template
        if (!template.contains('%')) return template
        // "%@" 不是 String.format 的格式，須先依序轉成 "%1$s"、"%2$s" 指向各實參。
        // "%%" 原樣保留；單獨的 "%" 轉成 "%%" 逸出。
        var nextArg = 1
        // Example: "Pay %@ for %@" becomes "Pay %1$s for %2$s", and "50%" becomes "50%%"; "%d" and
        // "%2$s" pass through unchanged.
        val converted = PLACEHOLDER_REGEX.replace(template) { match ->
            when (match.value) {
                "%%" -> "%%"
                "%@" -> "%${nextArg++}\$s"
                else -> if (match.value.length == 1) "%%" else match.value
            }
        }
        return format(converted, args)
    }

    private fun currentLocale(): Locale {
        return getLocalizedContext().resources.configuration.locales[0]
    }

    private fun resolveStringResId(name: String): Int {
        resIdCache[name]?.let { return it }

        val id = rStringIndex?.get(name)
            ?: context.resources.getIdentifier(name, "string", context.packageName)

        resIdCache[name] = id
        return id
    }
}
