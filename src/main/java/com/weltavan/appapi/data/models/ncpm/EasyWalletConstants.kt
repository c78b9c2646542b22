/*
 * Holds the fixed strings for handing a payment off to Easy Wallet and recognizing its return.
 * These are a store URI for the wallet app, plus deep-link schemes and confirm and fail callback
 * URLs in dev and release pairs for the taxi and global express flows.
 */
package com.weltavan.appapi.data.models.ncpm

object EasyWalletConstants {
    /**
     * Android market URI whose id query names the wallet app's package.
     */
    const val EASY_WALLET_LAUNCH_URI = "market://details?id=com.easycard.wallet"
    const val EASY_WALLET_SCHEME_DEV = "taiwantaxideveasywallet"
    const val EASY_WALLET_SCHEME = "taiwantaxieasywallet"
    const val EASY_WALLET_TAXI_CONFIRM_URL_DEV = "taiwantaxideveasywallet://weltavan/"
    const val EASY_WALLET_TAXI_CONFIRM_URL = "taiwantaxieasywallet://weltavan/"
    const val EASY_WALLET_FAIL_URL_DEV = "taiwantaxideveasywallet://fail/"
    const val EASY_WALLET_FAIL_URL = "taiwantaxieasywallet://fail/"
    const val EASY_WALLET_TAXI = "weltavan"
    const val EASY_WALLET_FAIL = "fail"
    /**
     * Dev and release schemes differ only by the dev infix.
     */
    const val EASY_WALLET_GLOBAL_EXPRESS_DEV_SCHEME = "globalexpressdeveasywallet"
    const val EASY_WALLET_GLOBAL_EXPRESS_SCHEME = "globalexpresseasywallet"
    const val EASY_WALLET_GLOBAL_EXPRESS_CONFIRM_URL_DEV = "globalexpressdeveasywallet://globalexpress/"
    const val EASY_WALLET_GLOBAL_EXPRESS_CONFIRM_URL = "globalexpresseasywallet://globalexpress/"
    const val EASY_WALLET_GLOBAL_EXPRESS_FAIL_URL_DEV = "globalexpressdeveasywallet://fail/"
    const val EASY_WALLET_GLOBAL_EXPRESS_FAIL_URL = "globalexpresseasywallet://fail/"
}
