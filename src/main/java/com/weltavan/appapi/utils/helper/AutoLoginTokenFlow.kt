/*
 * Maps each Preferences snapshot from the upstream flow to the stored refresh token, re-reading it
 * on every emission for each new collector.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.preferences.core.Preferences
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * 取得自動登入用的token
 */
internal class AutoLoginTokenFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.map {
            // Null when no refresh token has been stored.
            it[DataStorePreferencesKey.REFRESH_TOKEN]
        }.collect(collector)
    }

}
