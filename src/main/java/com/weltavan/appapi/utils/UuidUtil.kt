/*
 * Keeps one UUID string under a single Preferences DataStore key. getUUID first creates and stores
 * a random uppercase UUID if the key is absent, then returns a flow of the stored value, while
 * saveUUID overwrites it directly.
 */
package com.weltavan.appapi.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UuidUtil(private val dataStore: DataStore<Preferences>) {

    /**
     * Reads one snapshot via first(), so a value that already exists is never replaced here.
     */
    private suspend fun checkExistAndSaveUUID() {
        val uuidExist = dataStore.data.map { preferences ->
            //找到我們要存放在Preferences的內容
            preferences[DataStorePreferencesKey.UUID] != null
        }.first()

        if (uuidExist) {
            //ignore
        } else {
            dataStore.edit { preferences ->
                //將uuid保存到preferences中
                preferences[DataStorePreferencesKey.UUID] =
                    UUID.randomUUID().toString().uppercase()
            }
        }
    }

    /**
     * Replaces any existing value, including one generated by getUUID.
     */
    suspend fun saveUUID(uuid: String) {
        dataStore.edit { preferences ->
            preferences[DataStorePreferencesKey.UUID] = uuid
        }
    }

    /**
     * The empty-string fallback applies only if the key is missing when the flow emits.
     */
    suspend fun getUUID(): Flow<String> {
        checkExistAndSaveUUID()
        return dataStore.data
            .map { preferences ->
                preferences[DataStorePreferencesKey.UUID] ?: ""
            }
    }

}
