/*
 * Turns each preferences emission into the stored refresh token, typed as a nullable string flow.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.preferences.core.Preferences
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun refreshTokenResultFlow(flow: Flow<Preferences>): Flow<String?> {
    return flow.map {
        // The value is null whenever the refresh token key is absent.
        it[DataStorePreferencesKey.REFRESH_TOKEN]
    }
}
