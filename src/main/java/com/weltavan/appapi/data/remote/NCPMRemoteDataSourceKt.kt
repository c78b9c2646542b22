/*
 * Compile-time string constants naming the relative NCPM endpoint paths. Because they are const
 * val, they can be used as annotation arguments such as Retrofit's @POST.
 */
package com.weltavan.appapi.data.remote

/**
 * With no leading slash, this path is resolved relative to the Retrofit base URL and keeps any
 * path that base URL already has. For that to work, the base URL must end in a slash.
 */
const val APP_API_NCPM_GET = "AppApi/NCPM/Get"

const val APP_API_NCPM_CREDIT_CARD_PROM = "AppApi/NCPM/CreditCardProm"

const val APP_API_NCPM_TRAN_NO_CONTENT = "AppApi/NCPM/TranNoContent"

const val APP_API_NCPM_EDIT = "AppApi/NCPM/Edit"

const val APP_API_NCPM_DELETE = "AppApi/NCPM/Delete"

const val APP_API_NCPM_LINE_PAY_RESERVE = "AppApi/NCPM/LinePayReserve"

const val APP_API_NCPM_LINE_PAY_CONFIRM = "AppApi/NCPM/LinePayConfirm"

const val APP_API_NCPM_EASY_CARD_PAY_GET_LINK_URL = "AppApi/NCPM/EasyCardPayGetLinkUrl"

const val APP_API_NCPM_EASY_CARD_PAY_CONFIRM = "AppApi/NCPM/EasyCardPayConfirm"


private const val NCPM = "/NCPM"

private const val GET = "/Get"

private const val CREDIT_CARD_PROM = "/CreditCardProm"

private const val TRAN_NO_CONTENT = "/TranNoContent"

private const val EDIT = "/Edit"

private const val DELETE = "/Delete"

private const val LINE_PAY_RESERVE = "/LinePayReserve"

private const val LINE_PAY_CONFIRM = "/LinePayConfirm"

private const val EASY_CARD_PAY_GET_LINK_URL = "/EasyCardPayGetLinkUrl"

private const val EASY_CARD_PAY_CONFIRM = "/EasyCardPayConfirm"
