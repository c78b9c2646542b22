/*
 * Declares the typed keys under which values are read from and written to an AndroidX Preferences
 * DataStore. All of them are constants of one companion object, grouped by theme with section
 * comments. Each constant pairs a stored name with a value type of String, Boolean, Int or Long. A
 * caller reading a key gets a value of that type, or null when nothing was written under it. The
 * string passed as name is what gets persisted, not the Kotlin property name, so changing a name
 * string leaves earlier stored values unreachable under the new key.
 */
package dbx.weltavan.v9.base.model.enums

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class PreferenceDataStoreKey {
    /**
     * Placing the keys in a companion object lets callers use them as PreferenceDataStoreKey.NAME
     * without creating an instance; the class itself declares nothing else.
     */
    companion object {
        //系統設定
        val SWITCH_LANGUAGE = stringPreferencesKey(name = "SWITCH_LANGUAGE")
        /**
         * Boolean keys read back as null until first written, so callers must pick their own
         * default for these switches.
         */
        val IS_VOICE_OFF = booleanPreferencesKey(name = "IS_VOICE_OFF")
        val SWITCH_CALL_CAR_PROMPT_SOUND = booleanPreferencesKey(name = "SWITCH_CALL_CAR_PROMPT_SOUND")
        val SWITCH_ON_CAR_LOC_PROMPT_SOUND = booleanPreferencesKey(name = "SWITCH_ON_CAR_LOC_PROMPT_SOUND")
        val COUPON_VOICE = booleanPreferencesKey(name = "COUPON_VOICE")

        //版本更新
        val UPDATE_RECOMMENDED_VERSION = stringPreferencesKey(name = "UPDATE_RECOMMENDED_VERSION")
        /**
         * Keys compare by name only, so every stored name here must keep a single value type
         * across all writers and readers.
         */
        val SHOW_DESIGNATE_GUILD_VIEW = booleanPreferencesKey(name = "SHOW_DESIGNATE_GUILD_VIEW")
        val INSIDER_LIST = stringPreferencesKey(name = "INSIDER_LIST")
        val LOTTERY_EVENT_DESCRIPTION_URL = stringPreferencesKey(name = "LOTTERY_EVENT_DESCRIPTION_URL")
        // The cancel reasons of each car type: taxi, diversified taxi, designated driver
        val JOB_CANCEL_REASON1 = stringPreferencesKey(name = "JOB_CANCEL_REASON1")
        val JOB_CANCEL_REASON2 = stringPreferencesKey(name = "JOB_CANCEL_REASON2")
        val JOB_CANCEL_REASON3 = stringPreferencesKey(name = "JOB_CANCEL_REASON3")

        //叫車設定
        val PAYMENT_INFO_V9_0_4 = stringPreferencesKey(name = "PAYMENT_INFO_V9_0_4")
        val IS_ACTIVATE_CARD_REMIND = booleanPreferencesKey(name = "IS_ACTIVATE_CARD_REMIND")
        val SELECTED_SUB_PAYMENT_MAP = stringPreferencesKey(name = "SELECTED_SUB_PAYMENT_MAP")
        val AUTO_DISPATCH_TYPE = stringPreferencesKey(name = "AUTO_DISPATCH_TYPE")
        /**
         * The property name and the stored name differ here; the value is kept under
         * "REMIND_ON_ADDR_TOO_FAR_DISTANCE", and any key built from that string reaches the same
         * value.
         */
        val REMIND_ON_ADDRESS_TOO_FAR_DISTANCE =
            intPreferencesKey(name = "REMIND_ON_ADDR_TOO_FAR_DISTANCE")
        /**
         * Like every Int key here, these hold 32-bit values; a number beyond Int range would need
         * a Long key instead.
         */
        val DIS_COMP_TIMEOUT_VAL = intPreferencesKey(name = "DIS_COMP_TIMEOUT_VAL")
        val DIS_CALL_CAR_QUERY_VAL = intPreferencesKey(name = "DIS_CALL_CAR_QUERY_VAL")
        val DIS_INTER_VAL = intPreferencesKey(name = "DIS_INTER_VAL")

        //叫車資訊
        val BOOKING_COUNT = intPreferencesKey(name = "BOOKING_COUNT")
        val ORDER_EX_INFO_LIST = stringPreferencesKey(name = "ORDER_EX_INFO_LIST")
        val ECC_OPTIONS = stringPreferencesKey(name = "ECC_OPTIONS")

        //導覽
        val WELCOME_PAGE_V9 = booleanPreferencesKey(name = "WELCOME_PAGE_V9")
        val TOOLTIP_SHOW_TASK_LIST = booleanPreferencesKey(name = "TOOLTIP_SHOW_TASK_LIST")
        val RESERVATION_POOL_DESCRIPTION = booleanPreferencesKey(name = "RESERVATION_POOL_DESCRIPTION")
        val RIDE_SETTING_TUTORIAL_SHOWN = booleanPreferencesKey(name = "RIDE_SETTING_TUTORIAL_SHOWN")

        //推播
        val NOTIFICATION_COUNT = intPreferencesKey(name = "NOTIFICATION_COUNT")
        val PUSH_LIST = stringPreferencesKey(name = "PUSH_LIST")

        //登入/TOKEN
        val ACCOUNT = stringPreferencesKey(name = "ACCOUNT")
        /**
         * Stored names are case-sensitive strings, so this value lives under "RefreshToken", not
         * "REFRESH_TOKEN"; the same holds for the access token on the next line.
         */
        val refreshToken = stringPreferencesKey(name = "RefreshToken")
        val accessToken = stringPreferencesKey(name = "AccessToken")
        val UUID = stringPreferencesKey(name = "UUID")
        val KEY_TOKEN = stringPreferencesKey(name = "KEY_TOKEN")
        val FCM_TOKEN = stringPreferencesKey(name = "FCM_TOKEN")
        /**
         * Stored as "TokenInfo"; the Long key on the next line has its own name, so the two values
         * are written and read independently and can fall out of step unless both are set in the
         * same edit.
         */
        val TOKEN_INFO = stringPreferencesKey(name = "TokenInfo")
        val TOKEN_INFO_EXPIRED = longPreferencesKey(name = "TokenInfo_EXPIRED")
        val THIRD_PARTY_APP_TOKEN_INFO = stringPreferencesKey(name = "THIRD_PARTY_APP_TOKEN_INFO")
        val CUST_INFO = stringPreferencesKey(name = "CUST_INFO")

        //頭像
        val AVATAR_BASE_64 = stringPreferencesKey(name = "AVATAR_BASE_64")
        val AVATAR_VERSION = intPreferencesKey(name = "AVATAR_VERSION")

        //系統相關
        val GAP_TIME = longPreferencesKey(name = "GAP_TIME")

        /**
         * One Boolean flag per permission; each is independent, so another permission would need
         * its own new key name.
         */
        val PERMISSION_SHOW_CAMERA = booleanPreferencesKey(name = "PERMISSION_SHOW_CAMERA")
        val PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE =
            booleanPreferencesKey(name = "PERMISSION_SHOW_WRITE_EXTERNAL_STORAGE_PROFILE")
        val PERMISSION_SHOW_SET_ALARM = booleanPreferencesKey(name = "PERMISSION_SHOW_SET_ALARM")

        //電子發票
        val SIGNING_ACCOUNT_DATA = stringPreferencesKey(name = "SIGNING_ACCOUNT_DATA")//我的電子發票
        val SIGNING_CHECK_ACCOUNT_STATUS = stringPreferencesKey(name = "SIGNING_CHECK_ACCOUNT_STATUS")
        val SIGNING_DEFAULT_COMPANY_MAP = stringPreferencesKey(name = "SIGNING_DEFAULT_COMPANY_MAP")
        val SIGNING_TAX_ID = stringPreferencesKey(name = "SIGNING_TAX_ID")
        val SIGNING_EMPLOYEE_ID = stringPreferencesKey(name = "SIGNING_EMPLOYEE_ID")
        /**
         * The only Boolean in this group; the other invoice values are strings, and SIGNING_FACTOR
         * is an Int.
         */
        val REMEMBER_TAX_EMPLOYEE = booleanPreferencesKey(name = "REMEMBER_TAX_EMPLOYEE")
        val SIGNING_TRANSACTION = stringPreferencesKey(name = "SIGNING_TRANSACTION")
        val SIGNING_FACTOR = intPreferencesKey(name = "SIGNING_FACTOR")

        //加密
        val ENCRYPT_IV = stringPreferencesKey(name = "ENCRYPT_IV")
        val ENCRYPT_KEY_AES = stringPreferencesKey(name = "ENCRYPT_KEY_AES")

        //連結
        val SINOPAC_CARD_IMAGE_URL = stringPreferencesKey(name = "SINOPAC_CARD_IMAGE_URL")
        val WEB_SERVICE_HUB_55688_URL = stringPreferencesKey(name = "WEB_SERVICE_HUB_55688_URL")

        //行程列表
        val REVIEW_TASK_LIST = stringPreferencesKey(name = "REVIEW_TASK_LIST")

        //乘車設定
        val RESERVATION_SETTING_DATA = stringPreferencesKey(name = "RESERVATION_SETTING_DATA")
        /**
         * Each ride type has its own string key, so saving one settings block leaves the others
         * untouched.
         */
        val DESIGNATED_SETTING_DATA = stringPreferencesKey(name = "DESIGNATED_SETTING_DATA")
        val AIRPORT_SETTING_DATA = stringPreferencesKey(name = "AIRPORT_SETTING_DATA")
        val POWER_SETTING_DATA = stringPreferencesKey(name = "POWER_SETTING_DATA")
        val MOVE_HOUSE_SETTING_DATA = stringPreferencesKey(name = "MOVE_HOUSE_SETTING_DATA")
        val ASSIST_SETTING_DATA = stringPreferencesKey(name = "ASSIST_SETTING_DATA")
        val RESERVATION_TASK_COMPLETED = booleanPreferencesKey(name = "RESERVATION_TASK_COMPLETED")
        val GLOBAL_EXPRESS_FIRST_TIME = booleanPreferencesKey(name = "GLOBAL_EXPRESS_FIRST_TIME")
        /**
         * Being a String key, a list of job IDs must be encoded into one string and decoded on
         * read; an absent key reads as null rather than as an empty list.
         */
        val ETA_EVENT_SAVE_JOB_ID_LIST = stringPreferencesKey(name = "ETA_EVENT_SAVE_JOB_ID_LIST")
        val INSTALL_REFERRER_FIRST_INSTALL = booleanPreferencesKey(name = "INSTALL_REFERRER_FIRST_INSTALL")
        val FAVORITE_DRIVER_POPUP_JOB_ID_LIST = stringPreferencesKey(name = "FAVORITE_DRIVER_POPUP_JOB_ID_LIST")
        val CAR_CARD_GLOBAL_DATA = stringPreferencesKey(name = "CAR_CARD_GLOBAL_DATA")

        // DEBUG
        val DEBUG_CHUCKER_OVERLAY_VISIBLE = booleanPreferencesKey(name = "DEBUG_CHUCKER_OVERLAY_VISIBLE")
    }
}
