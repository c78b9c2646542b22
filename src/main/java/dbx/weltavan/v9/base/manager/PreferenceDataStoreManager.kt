/*
 * Stores and reads values in Jetpack DataStore preferences, turning objects into JSON strings with
 * Gson and optionally encrypting them with KeyStoreHelper. Every read and write picks one of four
 * DataStore instances through getDataStore by PreferenceDataStoreType, defaulting to LOCAL. Each
 * operation blocks the calling thread with runBlocking until the edit is written or the first data
 * snapshot arrives. Values written with putEncrypted are meant to be read with getDecrypted, and
 * values written with put are meant to be read with get, since the stored strings differ in
 * format.
 */
package dbx.weltavan.v9.base.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType.HELPER_PAGE
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType.KEY_STORE
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType.LOCAL
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType.TAIWAN_TAXI_NAME
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.SharedPreferencesMigration

/**
 * 用任意DataStore，以字串的形式保存至DataStore
 */
@Suppress("unused")
object PreferenceDataStoreManager : KoinComponent {

    /**
     * Resolved from Koin on first access, so a Context must be registered with Koin before any
     * method here runs.
     */
    private val appContext: Context by inject()

    /**
     * 此方法會先將資料序列化成字串，再存入DataStore
     */
    fun <T> put(
        key: Preferences.Key<String>,
        value: T,
        type: PreferenceDataStoreType = LOCAL
    ) = putValue(key, Gson().toJson(value), type)

    /**
     * 此方法將會先將資料序列化成字串，丟給KeyStore加密，然後再放入DataStore中
     */
    fun <T> putEncrypted(
        key: Preferences.Key<String>,
        value: T,
        type: PreferenceDataStoreType = LOCAL
    ) = KeyStoreHelper(appContext)
        .run {
            // A String is encrypted as it is, while other values are JSON-encoded first; for
            // example "abc" is encrypted as abc, not as the quoted JSON text "\"abc\"" that put
            // would store.
            putValue(
                key = key,
                value = if (value is String) encrypt(value)
                else Gson().toJson(value).let(::encrypt),
                type = type
            )
        }

    /**
     * 此方法會直接將value丟進DataStore中
     */
    fun <T> putValue(
        key: Preferences.Key<T>,
        value: T,
        type: PreferenceDataStoreType = LOCAL
    ) {
        getDataStore(type).run {
            // Blocks the caller until the edit is persisted, so a call on the main thread waits
            // for the disk write.
            runBlocking {
                edit {
                    it[key] = value
                    // Reads the key back from the mutable preferences inside the edit, so the log
                    // shows the value just assigned.
                    LogTool.d("PreferenceDataStore putValue Key : ${key.name} , Value : ${it[key]}")
                }
            }
        }
    }

    /**
     * 此方法會從DataStore取出字串，反序列化成物件回傳
     */
    inline fun <reified T> get(
        key: Preferences.Key<String>,
        defaultValue: T? = null,
        dataStoreType: PreferenceDataStoreType = LOCAL
    ): T? = object : TypeToken<T>() {}.type
        .let { gsonType ->
            Gson().fromJson<T>(getValue(key, dataStoreType), gsonType) ?: defaultValue
        }

    /**
     * 此方法會從DataStore取出字串，依clazz反序列化成物件回傳
     */
    fun <T> get(
        key: Preferences.Key<String>,
        clazz: Class<T>,
        dataStoreType: PreferenceDataStoreType = LOCAL
    ): T? = Gson().fromJson(getValue(key, dataStoreType), clazz)

    /**
     * 此方法會把從DataStore取出來的value，讓KeyStore解密後，
     * 再反序列化成物件回傳。
     */
    inline fun <reified T> getDecrypted(
        key: Preferences.Key<String>,
        defaultValue: T,
        dataStoreType: PreferenceDataStoreType = LOCAL
    ): T = inject<Context>().run {
        getValue(key, dataStoreType)
            .let {
                // Here value is the injected Lazy's Context; a missing key reaches decrypt as an
                // empty string rather than null.
                KeyStoreHelper(value).decrypt(it ?: "")
            }
            .let {
                try {
                    // T::class.java drops generic type arguments, unlike the TypeToken used by
                    // get; a parse exception or a null result gives defaultValue.
                    Gson().fromJson(it, T::class.java)
                } catch (e: Exception) {
                    null
                } ?: defaultValue
            }
    }

    /**
     * 此方法會根據key取出DataStore中對應的值，回傳的型別由參數型別決定
     */
    fun <T> getValue(key: Preferences.Key<T>, type: PreferenceDataStoreType = LOCAL): T? =
        getDataStore(type).run {
            runBlocking {
                // firstOrNull takes only the current snapshot instead of waiting for later
                // changes, so an absent key yields null.
                data.map {
                    LogTool.d("PreferenceDataStore getValue Key : ${key.name} , Value : ${it[key]}")
                    it[key]
                }.firstOrNull()
            }
        }

    /**
     * 此方法會將DataStore中的資料全部清空
     */
    fun clear(type: PreferenceDataStoreType = LOCAL) {
        getDataStore(type).run {
            runBlocking {
                edit {
                    LogTool.d("Clear All PreferenceDataStore Key")
                    // Empties only the store selected by type; the other three stores keep their
                    // keys.
                    it.clear()
                }
            }
        }
    }

    /**
     * 此方法會將DataStore中，該key所對應的value刪除
     */
    fun <T> clearForKey(
        key: Preferences.Key<T>,
        type: PreferenceDataStoreType = LOCAL
    ) {
        getDataStore(type).run {
            runBlocking {
                edit {
                    LogTool.d("Clear PreferenceDataStore Key : ${key.name}")
                    // Removing a key that is not present leaves the store unchanged.
                    it.remove(key)
                }
            }
        }
    }

    /**
     * 此方法會回傳，該DataStore中是否有包含該key
     */
    fun <T> contain(
        key: Preferences.Key<T>,
        type: PreferenceDataStoreType = LOCAL
    ) = getDataStore(type).run {
        runBlocking {
            data.map {
                // A null snapshot counts as not containing the key.
                it.contains(key)
            }.firstOrNull() ?: false
        }
    }

    private fun getDataStore(
        type: PreferenceDataStoreType
    ): DataStore<Preferences> = when (type) {
        // The when is used as an expression over the enum, so it must stay exhaustive and any new
        // constant needs a branch here.
        LOCAL -> getLocalDataStore(appContext)
        TAIWAN_TAXI_NAME -> getWeltaVanDataStore(appContext)
        HELPER_PAGE -> getHelperPageDataStore(appContext)
        KEY_STORE -> getKeyStoreDataStore(appContext)
    }

}

/**
 * Each name is both the DataStore file name and the SharedPreferences name migrated from, so
 * renaming one opens a different file and leaves existing data behind.
 */
private const val LOCAL_DATA_STORE = "local"
private const val TAIWAN_TAXI_DATA_STORE = "55688"
private const val HELPER_PAGE_DATA_STORE = "helper_page"
private const val KEY_STORE_DATA_STORE = "KEYSTORE"

/**
 * The preferencesDataStore delegate keeps one instance per process for this name, and the
 * migration copies the same-named SharedPreferences into the store on first access.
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

/**
 * Each store has its own file, so a key written to one store is not visible when another type is
 * passed.
 */
val Context.keyStoreDataStore: DataStore<Preferences> by preferencesDataStore(
    name = KEY_STORE_DATA_STORE,
    produceMigrations = { context ->
        listOf(SharedPreferencesMigration(context, KEY_STORE_DATA_STORE))
    }
)
