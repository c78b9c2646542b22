/*
 * Deletes the refresh token from preferences being edited; a missing entry leaves them unchanged.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.preferences.core.MutablePreferences
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey

fun removeRefreshToken(preferences: MutablePreferences) {
    preferences.remove(DataStorePreferencesKey.REFRESH_TOKEN)
}
