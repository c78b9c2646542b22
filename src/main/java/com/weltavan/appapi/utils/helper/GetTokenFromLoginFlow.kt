/*
 * Maps each preferences snapshot to its stored refresh token, emitting null while no token is
 * saved.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.preferences.core.Preferences
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun getTokenFromLoginFlow(flow: Flow<Preferences>) = flow.map {
    it[DataStorePreferencesKey.REFRESH_TOKEN]
}
