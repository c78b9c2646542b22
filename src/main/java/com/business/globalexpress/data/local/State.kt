/*
 * Names the numeric status values the API returns, with each entry's code held in value. The
 * values are distinct, so any code matches at most one entry.
 */
package com.business.globalexpress.data.local

/**
 * API 回傳狀態碼定義
 */
enum class State(val value: Int) {
    SUCCESS(0),
    /**
     * Failures use negative values from -1 to -25 and positive ones from 2 up to 9999. Only
     * SUCCESS is 0.
     */
    FAIL(-1),
    FAIL_SIGNATURE_ERROR(-2),
    FAIL_SIGNATURE_EXPIRED(-3),
    FAIL_PARAMS_ERROR_OR_BLANK(-5),
    FAIL_NOT_55688_USER(-6),
    FAIL_NOT_ACCESS_FEATURE(-9),
    FAIL_KEY_TOKEN_EXPIRED(-11),

    /** 綁定信用卡失敗 */
    FAIL_BIND_CARD_FAILED(-17),

    /** 綁定第三方 AppKey 失敗 */
    FAIL_BIND_THIRD_PARTY_APP_FAILED(-19),
    FAIL_BIRTHDAY_ERROR(-21),
    FAIL_OTP_SEND_LIMIT_REACHED(-22),
    FAIL_OTP_ERROR(-23),
    FAIL_OTP_ATTEMPTS_LIMIT_REACHED(-24),
    FAIL_OTP_VERIFICATION_FAILED(-25),
    FAIL_CANCEL_CALL_CAR(2),
    FAIL_CAN_NOT_GET_DATA(3),
    FAIL_WRONG_ACCOUNT_OR_PASSWORD(4),
    FAIL_CANCEL_CALL_CAR_AND_RETRY(7),
    FAIL_MEMBER_ALREADY_USE_PROMO_CODE(41),
    FAIL_PROMO_CODE_ERROR(42),
    FAIL_ACTIVITY_MEMBERS_LIMITED(43),
    FAIL_PROMO_CODE_EXPIRED(44),
    FAIL_MEMBER_PROMO_CODE_PERMISSION(45),
    FAIL_VERIFICATION_CODE_NOT_EXIST(51),
    FAIL_VERIFICATION_CODE_EXPIRED(52),
    FAIL_OTP_SEND_LIMIT_REACHED_CONTACT_CS(55),
    FAIL_TO_VERIFY_OTP_CODE(1000),
    FAIL_9999(9999)
}
