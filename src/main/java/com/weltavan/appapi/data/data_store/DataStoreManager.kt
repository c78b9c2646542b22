package com.weltavan.appapi.data.data_store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.weltavan.appapi.di.is55688Release

const val DATA_STORE_NAME = "Android55688AppApi_DataStore"
/**
 * Appends "_dev" to the base name, giving a separate store name so dev data is kept apart from the
 * main store.
 */
const val DATA_STORE_NAME_DEV = "${DATA_STORE_NAME}_dev"

// One delegate per file name: DataStore allows only one active store per file in a process.
private val Context.releaseDataStore by preferencesDataStore(name = DATA_STORE_NAME)
private val Context.devDataStore by preferencesDataStore(name = DATA_STORE_NAME_DEV)

/**
 * The appapi preferences store: the release file, or the "_dev" file outside release.
 */
class DataStoreManager(context: Context) {
    val dataStore: DataStore<Preferences> =
        if (is55688Release) context.releaseDataStore else context.devDataStore
}
