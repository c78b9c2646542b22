/*
 * Copies the login result's refresh token into preferences being edited.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.preferences.core.MutablePreferences
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import com.weltavan.appapi.data.models.login.result.LoginResult

fun setRefreshToken(
    preferences: MutablePreferences,
    loginResult: LoginResult
) {
    // A null token writes nothing, so any previously stored token stays in place.
    loginResult.refreshToken?.let { preferences[DataStorePreferencesKey.REFRESH_TOKEN] = it }
}
