package dbx.weltavan.v9.base.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences

/**
 * Each name is both the DataStore file name and the SharedPreferences file it migrates from.
 * Renaming one leaves the existing data behind.
 */
private const val LOCAL_DATA_STORE = "local"
private const val TAIWAN_TAXI_DATA_STORE = "55688"
private const val HELPER_PAGE_DATA_STORE = "helper_page"
private const val KEY_STORE_DATA_STORE = "KEYSTORE"

/**
 * On first access, SharedPreferencesMigration copies the same-named SharedPreferences into this
 * store.
 */
val Context.localDataStore: DataStore<Preferences> by preferencesDataStore(
    name = LOCAL_DATA_STORE,
    produceMigrations = { context ->
        listOf(SharedPreferencesMigration(context, LOCAL_DATA_STORE))
    }
)

val Context.weltaVanDataStore: DataStore<Preferences> by preferencesDataStore(
    name = TAIWAN_TAXI_DATA_STORE,
    produceMigrations = { context ->
        listOf(SharedPreferencesMigration(context, TAIWAN_TAXI_DATA_STORE))
    }
)

val Context.helperPageDataStore: DataStore<Preferences> by preferencesDataStore(
    name = HELPER_PAGE_DATA_STORE,
    produceMigrations = { context ->
        listOf(SharedPreferencesMigration(context, HELPER_PAGE_DATA_STORE))
    }
)

val Context.keyStoreDataStore: DataStore<Preferences> by preferencesDataStore(
    name = KEY_STORE_DATA_STORE,
    produceMigrations = { context ->
        listOf(SharedPreferencesMigration(context, KEY_STORE_DATA_STORE))
    }
)
