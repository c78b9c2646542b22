/*
 * Resolves the app locale from a stored language preference, falling back to the device locale,
 * and builds a context configured with it. The stored string is compared with three locale strings
 * from resources. Any other value maps the device locale to Taiwan, China or the US. Both
 * setLanguage and setUserLanguagePreference cache the matching LanguageTag, which
 * getUserLanguageTag returns.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import java.util.Locale

object LanguageSettingUtil {
    /**
     * Stays ZH_TW until setLanguage or setUserLanguagePreference runs.
     */
    private var userLanguage: LanguageTag = LanguageTag.ZH_TW

    fun setLanguage(context: Context): ContextWrapper {
        // A null value matches none of the resource strings and falls through to the device
        // locale.
        val user = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_LANGUAGE) as String?
        val locale = computeLocale(context, user)

        userLanguage = computeLanguageTag(context, user, locale)
        return updateConfiguration(context, locale)
    }

    private fun computeLocale(context: Context, languagePref: String?): Locale {
        val localeStringTw = context.getString(R.string.locale_tw)
        val localeStringUs = context.getString(R.string.locale_us)
        val localeStringCn = context.getString(R.string.locale_cn)

        if (languagePref == localeStringTw) return Locale.TAIWAN
        if (languagePref == localeStringUs) return Locale.US
        if (languagePref == localeStringCn) return Locale.CHINA

        val currentLocale = currentLocale(context)
        // For example, zh-Hans-HK gives CHINA because of its script, zh-HK gives TAIWAN, zh-CN
        // gives CHINA and fr-FR gives US.
        return when {
            currentLocale == Locale.TAIWAN -> Locale.TAIWAN
            currentLocale.script.equals("Hans", true) -> Locale.CHINA
            currentLocale.language.equals("zh", true) -> {
                if (currentLocale.country.equals("CN", true)) Locale.CHINA else Locale.TAIWAN
            }
            else -> Locale.US
        }
    }

    fun updateConfiguration(context: Context, language: Locale): ContextWrapper {
        val resources = context.resources
        val configuration = resources.configuration

        configuration.setLocale(language)

        val localeList = LocaleList(language)
        // This changes the process-wide default list, not only this configuration.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }

    private fun currentLocale(context: Context): Locale {
        val config = context.resources.configuration
        // Prefers the first entry of the locale list and uses the single locale field only when
        // the list is empty.
        return if (!config.locales.isEmpty) {
            config.locales.get(0)
        } else {
            config.locale ?: Locale.getDefault()
        }
    }

    private fun computeLanguageTag(context: Context, languagePref: String?, locale: Locale): LanguageTag {
        val localeStringTw = context.getString(R.string.locale_tw)
        val localeStringUs = context.getString(R.string.locale_us)
        val localeStringCn = context.getString(R.string.locale_cn)

        // These are the same three strings as in computeLocale, so the tag always agrees with the
        // chosen locale.
        if (languagePref == localeStringTw) return LanguageTag.ZH_TW
        if (languagePref == localeStringUs) return LanguageTag.EN_US
        if (languagePref == localeStringCn) return LanguageTag.ZH_CN

        // The locale here is always TAIWAN, US or CHINA, which map to ZH_TW, EN_US and ZH_CN.
        return computeLanguageTag(locale)
    }

    private fun computeLanguageTag(locale: Locale): LanguageTag {
        return when {
            locale.script.equals("Hans", true) -> LanguageTag.ZH_CN
            locale.script.equals("Hant", true) -> LanguageTag.ZH_TW
            locale.language.equals("zh", true) -> {
                if (locale.country.equals("CN", true)) LanguageTag.ZH_CN else LanguageTag.ZH_TW
            }
            else -> LanguageTag.EN_US
        }
    }


    fun setUserLanguagePreference(context: Context, setLanguageProperty: ((String) -> Unit)? = null) {
        val user = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_LANGUAGE) as String?
        val locale = computeLocale(context, user)
        userLanguage = computeLanguageTag(context, user, locale)
        // Resolves the same way as setLanguage but leaves the configuration alone. It passes a tag
        // such as "zh-tw" to the callback.
        setLanguageProperty?.invoke(userLanguage.tag)
    }

    /**
     * This is true for any stored value, even one that matches none of the three locale strings.
     */
    fun getIsLanguagePreference(): Boolean =
        (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_LANGUAGE) as String?) != null

    fun getUserLanguageTag(): LanguageTag = userLanguage
}
