/*
 * Wraps a Preferences DataStore so callers store values by plain string names. writeData picks a
 * typed key from the value's runtime type. The two readers expose typed values as flows that fall
 * back to a default, and deleteData clears a key.
 */
package com.business.globalexpress.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

const val DATA_STORE_NAME = "global_express_data_store"
const val OPEN_FIRST_PAGE = "open_first_page"
const val KEY_PACK_LIMIT_ACCEPTED_VERSION = "key_pack_limit_accepted_version"
const val KEY_SHOW_NOTED_REMIND = "key_show_noted_remind"

class DataStoreManager(private val context: Context) {
    /**
     * This delegate supplies the store behind every read, write and delete in the class.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "global_express_data_store"
    )

    /**
     * A value is written under a key typed by its runtime class, so a reader must use that same
     * type to find it. An unsupported type such as Double throws inside edit, and nothing is
     * stored.
     */
    suspend fun writeData(key: String, value: Any) {
        context.dataStore.edit { data ->
            when (value) {
                is String -> data[stringPreferencesKey(key)] = value
                is Boolean -> data[booleanPreferencesKey(key)] = value
                is Int -> data[intPreferencesKey(key)] = value
                is Long -> data[longPreferencesKey(key)] = value
                is Float -> data[floatPreferencesKey(key)] = value
                else -> {
                    throw IllegalArgumentException("Type is not supported")
                }
            }
        }
    }

    /**
     * The map runs on every store update, emitting defaultValue whenever the key holds no value.
     */
    fun readBooleanData(key: String, defaultValue: Boolean): Flow<Boolean> {
        val dataKey = booleanPreferencesKey(key)
        return context.dataStore.data.map { data ->
            data[dataKey] ?: defaultValue
        }
    }

    fun readStringData(key: String, defaultValue: String): Flow<String> {
        val dataKey = stringPreferencesKey(key)
        return context.dataStore.data.map { data ->
            data[dataKey] ?: defaultValue
        }
    }

    /**
     * Removing a key that holds no value leaves the store unchanged.
     */
    suspend fun deleteData(key: String) {
        val dataKey = stringPreferencesKey(key)
        context.dataStore.edit {
            it.remove(dataKey)
        }
    }
}
