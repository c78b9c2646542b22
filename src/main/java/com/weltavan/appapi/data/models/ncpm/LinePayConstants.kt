/*
 * Collects the LINE Pay hand-off strings: a store URI for the LINE app, a product name and a
 * preapproved payment type value, and deep-link schemes with confirm and fail callback URLs. These
 * come in dev and release pairs per flow: regular call, agent call, transfer discount and global
 * express. The taxi, agent and ex constants equal the hosts of their confirm URLs, so a link's
 * host can name its flow.
 */
package com.weltavan.appapi.data.models.ncpm

object LinePayConstants {
    const val LINE_PAY_LAUNCH_URI = "market://details?id=jp.naver.line.android"
    const val LINE_PAY_PRODUCT_NAME = "55688APP"
    const val LINE_PAY_TYPE_PREAPPROVED = "PREAPPROVED"

    /**
     * 一般叫車
     */
    const val LINE_PAY_TAXI = "weltavan"
    const val LINE_PAY_SCHEME_DEV = "taiwantaxidevlinepay"
    const val LINE_PAY_SCHEME = "taiwantaxilinepay"

    const val LINE_PAY_TAXI_CONFIRM_URL_DEV = "taiwantaxidevlinepay://weltavan/"
    const val LINE_PAY_TAXI_CONFIRM_URL = "taiwantaxilinepay://weltavan/"
    /**
     * 代叫車
     */
    const val LINE_PAY_AGENT = "taiwanagent"
    const val LINE_PAY_AGENT_CONFIRM_URL_DEV = "taiwantaxidevlinepay://taiwanagent/"
    const val LINE_PAY_AGENT_CONFIRM_URL = "taiwantaxilinepay://taiwanagent/"
    /**
     * 轉乘優惠
     */
    const val LINE_PAY_EX = "taiwanex"
    const val LINE_PAY_EX_CONFIRM_URL_DEV = "taiwantaxidevlinepay://taiwanex/"
    const val LINE_PAY_EX_CONFIRM_URL = "taiwantaxilinepay://taiwanex/"

    /**
     * Host of both taiwantaxi fail URLs.
     */
    const val LINE_PAY_FAIL = "fail"
    const val LINE_PAY_FAIL_URL_DEV = "taiwantaxidevlinepay://fail/"
    const val LINE_PAY_FAIL_URL = "taiwantaxilinepay://fail/"

    const val LINE_PAY_GLOBAL_EXPRESS_DEV_SCHEME = "globalexpressdevlinepay"
    const val LINE_PAY_GLOBAL_EXPRESS_SCHEME = "globalexpresslinepay"
    const val LINE_PAY_GLOBAL_EXPRESS_CONFIRM_URL_DEV = "globalexpressdevlinepay://globalexpress/"
    const val LINE_PAY_GLOBAL_EXPRESS_CONFIRM_URL = "clinepay://globalexpress/"
    const val LINE_PAY_GLOBAL_EXPRESS_FAIL_URL_DEV = "globalexpressdevlinepay://fail/"
    const val LINE_PAY_GLOBAL_EXPRESS_FAIL_URL = "globalexpresslinepay://fail/"
    /**
     * Host of both global express confirm URLs.
     */
    const val GLOBAL_EXPRESS_HOST = "globalexpress"

}
