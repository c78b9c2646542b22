package com.weltavan.appapi.data.remote

/**
 * =================================================================================================
 * 會員 API
 * =================================================================================================
 */

/**OTP 發送訊息*/
const val APP_API_MEMBER_MESSAGE_OTP = "/AppApi/Member/MessageOTP"

/** OTP 發送 Dev 下載OTP Log*/
const val APP_API_DEV_OTP = "/AppApi/DevPage/QueryOtp"
