/*
 * String keys naming Firebase Remote Config parameters, which RemoteConfigManager passes to
 * getValue; a lookup reports "Remote", "Default" or "Static" depending on whether the key was
 * fetched, has an XML default, or neither.
 */
package dbx.weltavan.v9.remote_config

// Firebase Remote Config keys

const val REMOTE_CONFIG_CAR_CARD = "car_card_config"

const val REMOTE_CONFIG_DROP_OFF_HINT = "drop_off_hint"
const val REMOTE_CONFIG_APP_PROMOTION_MODE = "app_promotion_mode"
const val REMOTE_CONFIG_DROPOFF_SKIP_BTN_UI_STAGE = "dropoff_skip_btn_ui_stage"

// 啟用廣告的 Remote Config key
const val REMOTE_CONFIG_ENABLE_TAIWAN_TAXI_ADS = "enable_taiwan_taxi_ads"

const val FEE_GLOBAL = "fee_global"
const val CANCEL_FEE_HINT = "cancel_fee_hint"
const val AIRPORT_CONTROL_AREA = "airport_control_area"
const val BUSINESS_PAYMENT_URLS = "business_payment_urls"
