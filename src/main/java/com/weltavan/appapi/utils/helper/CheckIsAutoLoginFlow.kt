/*
 * Reports whether auto-login is enabled by emitting, for each upstream Preferences snapshot,
 * whether a refresh token is stored.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.preferences.core.Preferences
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * 確認是否啟用了自動登入
 */
internal class CheckIsAutoLoginFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.map {
            // Presence alone decides; the token's content is never checked.
            it[DataStorePreferencesKey.REFRESH_TOKEN] != null
        }.collect(collector)
    }
}
