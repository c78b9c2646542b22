/*
 * Gives Java-callable, named accessors to the app's preference stores; each returns the store held
 * by that context's extension property.
 */
package dbx.weltavan.v9.base.manager

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's preference stores (declared beside PreferenceDataStoreManager), by the names callers use. */
fun Context.getLocalDataStore(): DataStore<Preferences> = localDataStore

/**
 * Returns the same store as the extension, under its own JVM name.
 */
@JvmName("localDataStoreOf")
fun getLocalDataStore(context: Context): DataStore<Preferences> = context.localDataStore

fun getWeltaVanDataStore(context: Context): DataStore<Preferences> = context.weltaVanDataStore

fun getHelperPageDataStore(context: Context): DataStore<Preferences> = context.helperPageDataStore

fun getKeyStoreDataStore(context: Context): DataStore<Preferences> = context.keyStoreDataStore
