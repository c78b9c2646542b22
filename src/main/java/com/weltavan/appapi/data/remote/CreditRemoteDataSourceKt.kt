/*
 * Builds the credit endpoint paths by joining "AppApi", the private CREDIT segment and a
 * per-action suffix.
 */
package com.weltavan.appapi.data.remote

/**
 * 信用卡相關
 */
private const val CREDIT = "/Credit"
const val CO_BRANDER_CARD_STATUS = "/CoBranderCardStatus"
const val AUTO_BIND = "/AutoBind"
const val LINK_CREDIT_CARD_LIST = "/LinkCreditCardList"
const val CHECK_BIND_CARD_RESULT = "/CheckBindCardResult"


/**
 * This resolves at compile time to "AppApi/Credit/CoBranderCardStatus", and with no leading slash
 * it is taken relative to the base URL.
 */
const val APP_API_CREDIT_CO_BRANDER_CARD_STATUS = "AppApi" + CREDIT + CO_BRANDER_CARD_STATUS

const val APP_API_CREDIT_AUTO_BIND = "AppApi" + CREDIT + AUTO_BIND

const val APP_API_CREDIT_LINK_CREDIT_CARD_LIST = "AppApi" + CREDIT + LINK_CREDIT_CARD_LIST

const val APP_API_CREDIT_CHECK_BIND_CARD_RESULT = "AppApi" + CREDIT + CHECK_BIND_CARD_RESULT


/**
 * QR Code
 */
private const val QR_CODE_PAY_LAUNCH = "/QRCodePayLaunch"
