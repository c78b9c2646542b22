/*
 * Writes user profile properties through MixpanelManager.setProfile, one fixed key per function.
 * The string setters send nothing when the value is null or blank. The push-enabled setter
 * remembers the last state it sent in file-level state. Without forceUpdate it sends only after a
 * forced call has set a baseline, and then only when the state changes.
 * resetMixpanelPushEnabledState clears that baseline.
 */
package dbx.weltavan.v9.analytics.mixpanel

import android.content.Context
import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import java.util.Locale

internal fun setMixpanelLocationSharingUserProperty(isLocationSharing: Boolean) {
    MixpanelManager.setProfile("sharing_location", isLocationSharing)
}

internal fun setMixpanelInsureSubscriptStatusUserProperty(insuranceStatus: Int) {
    MixpanelManager.setProfile("insure_subscript_status", insuranceStatus)
}

/**
 * The default locale is worked out again on each call, and toLanguageTag gives a tag such as
 * "zh-TW" for Locale("zh", "TW").
 */
internal fun setMixpanelPhoneLanguageUserProperty(locale: Locale = getSystemPrimaryLocale()) {
    MixpanelManager.setProfile("phone_language", locale.toLanguageTag())
}

internal fun setMixpanelGenderUserProperty(gender: String?) {
    if (!gender.isNullOrBlank()) {
        MixpanelManager.setProfile("gender", gender)
    }
}

internal fun setMixpanelBirthDateUserProperty(birthDate: String?) {
    if (!birthDate.isNullOrBlank()) {
        MixpanelManager.setProfile("birth_date", birthDate)
    }
}

internal fun setMixpanelMembershipUserProperty(membership: String?) {
    if (!membership.isNullOrBlank()) {
        MixpanelManager.setProfile("membership", membership)
    }
}

internal fun setMixpanelIsBoundPaymentUserProperty(isBoundPayment: Boolean) {
    MixpanelManager.setProfile("is_bound_payment", isBoundPayment)
}

internal fun setMixpanelIsEnterpriseUserProperty(isEnterpriseUser: Boolean) {
    MixpanelManager.setProfile("is_enterprise_user", isEnterpriseUser)
}

/**
 * Holds the last value sent as is_push_enabled. It is null until a forced call records one, and
 * again after a reset.
 */
private var lastPushEnabledState: Boolean? = null

internal fun setMixpanelPushEnabledUserProperty(context: Context, forceUpdate: Boolean = false) {
    val currentState = NotificationManagerCompat.from(context).areNotificationsEnabled()

    // With lastPushEnabledState true, a non-forced call that reads true returns and one that reads
    // false sends false. While the state is null, only forceUpdate gets past this check.
    if (!forceUpdate && (lastPushEnabledState == null || lastPushEnabledState == currentState)) {
        return
    }

    MixpanelManager.setProfile("is_push_enabled", currentState)
    // Stored only after sending, so the next non-forced call compares against what was last sent.
    lastPushEnabledState = currentState
}

// 重置狀態
fun resetMixpanelPushEnabledState() {
    // After this, non-forced calls send nothing until a forceUpdate call records a new baseline.
    lastPushEnabledState = null
}

/**
 * Reads the system-wide configuration from Resources.getSystem(), not the app's own resources. It
 * tries the first entry of the locale list, then the single locale field, then the JVM default.
 */
private fun getSystemPrimaryLocale(): Locale {
    val configuration = Resources.getSystem().configuration
    return when {
        !configuration.locales.isEmpty -> configuration.locales[0]
        configuration.locale != null -> configuration.locale
        else -> Locale.getDefault()
    }
}
