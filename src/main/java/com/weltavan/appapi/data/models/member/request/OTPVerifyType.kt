/*
 * Maps each OTP purpose to an integer code; fromInt looks a code back up.
 */
package com.weltavan.appapi.data.models.member.request

enum class OTPVerifyType(val value: Int) {
    REGISTER(1),    // 註冊
    FORGOT_PWD(2),  // 忘記密碼
    LOGIN(3);       // 登入

    companion object {
        /**
         * fromInt(4) throws NoSuchElementException, since first finds no matching constant.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
