/*
 * Screen locations whose integer codes come from private top-level constants declared after the
 * enum. valueOf turns a code back into its location.
 */
package dbx.weltavan.v9.base.model.enums

enum class ScreenLocationType(val value: Int) {
    /**
     * The constants are compile-time const values, so the entries can use them before their
     * declarations.
     */
    RIDE_MAP(RIDE_MAP_VALUE),
    MY(MY_VALUE),
    PAYMENT_SETTING(PAYMENT_SETTING_VALUE),
    COUPON(COUPON_VALUE),
    COUPON_DESCRIPTION(COUPON_DESCRIPTION_VALUE),
    RIDE_INFO_CARD(RIDE_INFO_CARD_VALUE),
    SEARCHING_CAR(SEARCHING_CAR_VALUE),
    RIDE_MULTITASK(RIDE_MULTITASK_VALUE),
    LIFE(LIFE_VALUE),
    LIFE_MIDDLE(LIFE_MIDDLE_VALUE),
    LIFE_SQUARE(LIFE_SQUARE_VALUE),
    LIFE_SMALL_1(LIFE_SMALL_1_VALUE),
    /**
     * LIFE_SMALL_2 is listed before ADD_PAYMENT_SETTING but has code 14, one above it, so entry
     * order and code order differ here.
     */
    LIFE_SMALL_2(LIFE_SMALL_2_VALUE),
    ADD_PAYMENT_SETTING(ADD_PAYMENT_SETTING_VALUE),
    ;

    companion object {
        /**
         * Linear scan of entries; any code outside 1 to 14 gives null.
         */
        fun valueOf(value: Int): ScreenLocationType? {
            for (type in entries)
                if (type.value == value)
                    return type
            return null
        }
    }
}

/**
 * Each code here is distinct; a repeated code would make valueOf return whichever entry is
 * declared first.
 */
private const val RIDE_MAP_VALUE = 1
private const val MY_VALUE = 2
private const val PAYMENT_SETTING_VALUE = 3
private const val COUPON_VALUE = 4
private const val COUPON_DESCRIPTION_VALUE = 5
private const val RIDE_INFO_CARD_VALUE = 6
private const val SEARCHING_CAR_VALUE = 7
private const val RIDE_MULTITASK_VALUE = 8
private const val LIFE_VALUE = 9
private const val LIFE_MIDDLE_VALUE = 10
private const val LIFE_SQUARE_VALUE = 11
private const val LIFE_SMALL_1_VALUE = 12
private const val ADD_PAYMENT_SETTING_VALUE = 13

/** The second small life banner; the next code after those above. */
private const val LIFE_SMALL_2_VALUE = 14
