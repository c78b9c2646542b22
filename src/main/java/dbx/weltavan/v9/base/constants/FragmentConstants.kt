/*
 * Groups string constants by screen, each group in a nested class whose companion object holds the
 * values, so callers reach them as FragmentConstants.CallCarMap.REQUEST_KEY without creating any
 * instance. Several groups pair a REQUEST_KEY with further keys for the entries passed under it.
 * The groups differ in declaration: CheckPickup, Supplement, LoginPage and HousekeepingPayment
 * hold only const vals, while most others declare their strings as var.
 */
package dbx.weltavan.v9.base.constants

/**
 * Has no members of its own; its nested classes are not inner, so none of them needs an enclosing
 * FragmentConstants instance.
 */
class FragmentConstants {
/** RideSetting start*/
 class  RideSetting {
    companion object {
        /**
         * Declared var, so any code can reassign it at runtime, and every later reader then sees
         * the new value instead of this literal.
         */
        var REQUEST_KEY = "ride-setting-request-key"

        var KEY_TRAVEL_REMARK_UPDATE = "key-travel-remark-update"
        var KEY_TRAVEL_REMARK_UI_MODEL = "key-travel-remark-ui-model"
        var KEY_MULTIPLE_SETTING_UPDATE = "key-multiple-setting-update"
        var KEY_MULTIPLE_SETTING_UI_MODEL = "key-multiple-setting-ui-model"
        var KEY_CALL_CAR_CHOSE_ADDRESS_UPDATE = "key-call-car-chose-address-update"
        /**
         * Plain val rather than const val, so it is not a compile-time constant and cannot be used
         * where Kotlin demands one, such as an annotation argument.
         */
        val SHOW_MY_LOCATION = "ride-setting-show-my-location"
    }

    }
    /** RideSetting end*/



    /** DesignatedDrive start*/
    class DesignatedDrive {
        companion object {
        var REQUEST_KEY = "designated-drive-request-key"

        /**
         * Holds the same string as CallCarMap.KEY_USER_CALL_CAR_DATA, so any lookup by value
         * cannot tell the two apart.
         */
        var KEY_USER_CALL_CAR_DATA = "key-user-call-car-data"
        /**
         * Holds the same string as CheckPickup.KEY_EDIT_ADDRESS; entries stored under either name
         * land on one key if they share a container.
         */
        var KEY_EDIT_ADDRESS = "key-edit-address"
        var KEY_IS_FROM_BACK_BTN = "is-from-back-btn"
        /**
         * Unlike the RideSetting and CheckPickup SHOW_MY_LOCATION values, this one carries no
         * screen prefix.
         */
        const val SHOW_MY_LOCATION = "show-my-location"
        }
    }
    /** DesignatedDrive end*/

    /** CheckPickup start*/
    class CheckPickup {
        companion object {
        const val REQUEST_KEY = "check-pickup-request-key"

        const val SET_CHECK_PICKUP_VISIBLE = "check-pickup-visible"
        const val KEY_EDIT_ADDRESS = "key-edit-address"
        /**
         * Same string as CallCarChose.KEY_RIDE_SETTING_UPDATED, so both names address one entry
         * wherever they meet.
         */
        const val KEY_RIDE_SETTING_UPDATED = "key-ride-setting-updated"
        const val BACK_TO_CHECK_PICKUP_ADDRESS_DATA = "back-to-check-pickup-address-data"
        const val BACK_TO_CHECK_PICKUP_ADDRESS_DATA_AND_OPEN_RIDE_SETTING = "back-to-check-pickup-address-data-and-open-ride-setting"
        const val SHOW_MY_LOCATION = "check-pickup-show-my-location"
        }
    }
    /** CheckPickup end*/

    /** CallCarChose start*/
    class CallCarChose {
        companion object {
        var REQUEST_KEY = "call-car-chose-request-key"

        var KEY_EDIT_RECYCLER_ADDRESS = "key-edit-recycler-address"
        var KEY_BEFORE_EDIT_RECYCLER_ADDRESS = "key-before-edit-recycler-address"
        var KEY_IS_MOVING_MAP = "key-is-moving-map"
        var KEY_AFTER_EDIT_RECYCLER_ADDRESS = "key-after-edit-recycler-address"
        var KEY_RIDE_SETTING_UPDATED = "key-ride-setting-updated"
        }
    }
    /** CallCarChose end*/

    /** CallCarMap start*/
    class CallCarMap {
        companion object {
        var REQUEST_KEY = "call-car-map-request-key"


        var KEY_POSITION = "key-position"
        var KEY_CHOOSE_LOCATION = "key-choose-location"
        var KEY_MAP_MOVE_MODE = "key-map-move-mode"
        var KEY_USER_MAP_UPDATE_DATA = "key-user-map-update-data"
        var KEY_USER_CALL_CAR_DATA = "key-user-call-car-data"
        var KEY_IS_JAPAN_CALL_CAR = "key-is-japan-call-car"

        var KEY_JAPAN_CALL_CAR_MAP_TOP_PADDING = "key-japan-call-car-map-top-padding"
        var KEY_JAPAN_CALL_CAR_MAP_BOTTOM_PADDING = "key-japan-call-car-map-bottom-padding"

        var KEY_MODIFY_MAP_PADDING = "key-modify-mao-padding"

        var KEY_MOVE_MAP_POSITION = "key-move-map-position"
        var KEY_MOVE_MAP_LOCATION_BUTTON = "key-move-location-button"
        var KEY_MOVE_MAP_BY_LOCATION_BUTTON = "key-move-map-by-location-button"
        var KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS = "back-to-ride-setting-update-markers"
        var KEY_FROM_RIDE_SETTING_UPDATE_MARKERS = "from-ride-setting-update-markers"
        var KEY_TO_SUPPERAPP_RIDE_CAR = "key-to-supperapp-ride-car"
        var KEY_TO_CALL_CAR = "key-to-call-car"
        var KEY_ONLY_ADD_QUOTE_MARKER = "key-only-add-quote-marker"

        /**
         * const val, unlike the var keys above it in this object, so Kotlin inlines the literal at
         * each use site at compile time.
         */
        const val KEY_REDISPATCH_RECOVERY = "key-redispatch-recovery"

        const val KEY_REDISPATCH_VEHICLE = "key-redispatch-vehicle"
        const val KEY_REDISPATCH_ORDER = "key-redispatch-order"


        // DesignateLocation
        const val KEY_DESIGNATED_LOCATION_BTN_CLICK = "KEY_DESIGNATED_LOCATION_BTN_CLICK"
        }


    }
    /** CallCarMap end*/

    /** CallCarWaiting & RideCarWaiting start*/
    class RideCarWaiting {
        companion object {
        /**
         * The only member of this group; no further keys are declared for it.
         */
        var REQUEST_KEY = "ride-car-chose-waiting-key"
        }
    }
    /** CallCarWaiting & RideCarWaiting end*/

    /** Supplement start*/
    class Supplement {
        companion object {
        const val IS_BUSINESS_SIGNING_CANCEL = "IS_BUSINESS_SIGNING_CANCEL"
        const val DEFAULT_DISPLAY_JOB_ID = "default-display-job-id"
        }
    }
    /** Supplement end*/

    /** CleanSetting start*/
    class CleanSetting {
        companion object {
        var REQUEST_KEY = "clean-setting-request-key"

        /**
         * Declared var like REQUEST_KEY above, so both can be reassigned at runtime.
         */
        var SETTING_DATA = "SETTING_DATA"
        }
    }
    /** CleanSetting end*/

    /** FavorEdit start*/
    class FavorEditFragment {
        companion object {
        var REQUEST_KEY = "Favor-Edit-request-key"
        var ADDRESS_OBJ_KEY = "Favor-AddressObj-request-key"
        var ADDRESS_OBJ_OLD_KEY = "Favor-AddressObj-request-old-key"
        }
    }
    /** FavorEdit end*/

    /** LoginPage: the captcha that the SMS verify dialog hands back */
    class LoginPage {
        companion object {
        const val REQUEST_KEY = "login-page-request-key"
        const val KEY_ON_CTA_CLICK_CAPTCHA_ID = "key-on-cta-click-captcha-id"
        const val KEY_ON_CTA_CLICK_CAPTCHA_CODE = "key-on-cta-click-captcha-code"
        }
    }

    /** RatingDialog start*/
    class RatingDialog {
        companion object {
        var EMPTY_STRING = ""
        }
    }
    /** RatingDialog end*/

    class HousekeepingPayment {
        companion object {
        /**
         * Values in this group mix underscores and hyphens, so a key typed by hand rather than
         * taken from these constants can easily fail to match.
         */
        const val PAYMENT_INFO = "payment_info"
        const val COUPON_DATA = "coupon-data"
        const val USE_COUPON_NOW = "use_coupon_now"
        const val COUPON_UPDATE_REQUEST = "coupon-update-request"
        const val COUPON_SELECTION_REQUEST = "coupon-selection-request"
        }

    }

}
