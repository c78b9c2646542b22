/*
 * Lists four named kinds of preference data store as enum constants.
 */
package dbx.weltavan.v9.base.model.enums

enum class PreferenceDataStoreType {
    LOCAL, TAIWAN_TAXI_NAME, HELPER_PAGE, KEY_STORE
}
