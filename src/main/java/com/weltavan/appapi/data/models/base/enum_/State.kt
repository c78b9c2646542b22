/*
 * Enumerates result states, each paired with an integer code: SUCCESS is 0, negative codes cover
 * request, signature, token, binding and OTP failures, and positive codes cover call-car, login,
 * promo code, verification and OTP failures.
 */
package com.weltavan.appapi.data.models.base.enum_

/**
 * Codes skip numbers and span both signs, so a code-to-state lookup has to compare value, not
 * ordinal; for example FAIL_CANCEL_CALL_CAR has ordinal 15 but value 2. Each value appears once,
 * so a lookup by value finds at most one constant, and codes such as 1 or -4 find none.
 */
enum class State(val value: Int){

    /**
     * @code 0
     */
    SUCCESS(0),
    /**
     * @code -1
     */
    FAIL(-1),
    /**
     * @code -2
     */
    FAIL_SIGNATURE_ERROR(-2),
    /**
     * @code -3
     */
    FAIL_SIGNATURE_EXPIRED(-3),
    /**
     * @code -5
     */
    FAIL_PARAMS_ERROR_OR_BLANK(-5),

    /**
     * @code -6
     */
    FAIL_NOT_55688_USER(-6),

    /**
     * @code -9
     */
    FAIL_NOT_ACCESS_FEATURE(-9),

    /**
     * @code -11
     */
    FAIL_KEY_TOKEN_EXPIRED(-11),

    /**
     * @code -17
     */
    FAIL_BIND_CARD_FAILED(-17),

    /**
     * @code -19
     */
    FAIL_BIND_THIRD_PARTY_APP_FAILED(-19),

    /**
     * @code -21
     */
    FAIL_BIRTHDAY_ERROR(-21),

    /**
     * @code -22
     */
    FAIL_OTP_SEND_LIMIT_REACHED(-22),

    /**
     * @code -23
     */
    FAIL_OTP_ERROR(-23),

    /**
     * @code -24
     */
    FAIL_OTP_ATTEMPTS_LIMIT_REACHED(-24),

    /**
     * @code -25
     */
    FAIL_OTP_VERIFICATION_FAILED(-25),

    /**
     * @code 2
     */
    FAIL_CANCEL_CALL_CAR(2),
    /**
     * @code 3
     */
    FAIL_CAN_NOT_GET_DATA(3),
    /**
     * @code 4
     */
    FAIL_WRONG_ACCOUNT_OR_PASSWORD(4),
    /**
     * @code 7
     */
    FAIL_CANCEL_CALL_CAR_AND_RETRY(7),

    /**
     * @code 41
     */
    FAIL_MEMBER_ALREADY_USE_PROMO_CODE(41),

    /**
     * @code 42
     */
    FAIL_PROMO_CODE_ERROR(42),

    /**
     * @code 43
     */
    FAIL_ACTIVITY_MEMBERS_LIMITED(43),

    /**
     * @code 44
     */
    FAIL_PROMO_CODE_EXPIRED(44),

    /**
     * @code 45
     */
    FAIL_MEMBER_PROMO_CODE_PERMISSION(45),

    /**
     * @code 51
     */
    FAIL_VERIFICATION_CODE_NOT_EXIST(51),

    /**
     * @code 52
     */
    FAIL_VERIFICATION_CODE_EXPIRED(52),

    /**
     * @code 55
     */
    FAIL_OTP_SEND_LIMIT_REACHED_CONTACT_CS(55),

    /**
     * @code 1000
     */
    FAIL_TO_VERIFY_OTP_CODE(1000),

    /**
     * @code 9999
     */
    FAIL_9999(9999);
}
