/*
 * Declares string-typed DataStore preference keys for the UUID, refresh token and login data
 * entries.
 */
package com.weltavan.appapi.data.data_store

import androidx.datastore.preferences.core.stringPreferencesKey

class DataStorePreferencesKey {
    companion object {
        val UUID = stringPreferencesKey("UUID")

        val REFRESH_TOKEN = stringPreferencesKey("refresh_token")


        val LOGIN_DATA = stringPreferencesKey("login_data")

    }
}
