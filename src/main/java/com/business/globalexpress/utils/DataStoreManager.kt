package com.business.globalexpress.utils

/**
 * These strings are persisted keys, so renaming any of them loses values already stored under the
 * old name.
 */
const val DATA_STORE_NAME = "global_express_data_store"
const val OPEN_FIRST_PAGE = "open_first_page"
const val KEY_PACK_LIMIT_ACCEPTED_VERSION = "key_pack_limit_accepted_version"
const val KEY_SHOW_NOTED_REMIND = "key_show_noted_remind"
