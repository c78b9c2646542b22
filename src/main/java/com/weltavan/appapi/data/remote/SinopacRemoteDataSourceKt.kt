/*
 * Relative SinoPac endpoint paths, kept as compile-time constants so Retrofit annotations can use
 * them. Without a leading slash they resolve against the Retrofit base URL.
 */
package com.weltavan.appapi.data.remote

const val APP_API_SINOPAC_SEND_OTP = "AppApi/SinoPac/SendOTP"

const val APP_API_SINOPAC_VERIFY_OTP = "AppApi/SinoPac/VerifyOTP"

const val APP_API_SINOPAC_CADID_TRANSFER = "AppApi/SinoPac/CAIDTransfer"

const val APP_API_SINOPAC_CERTIFICATION = "AppApi/SinoPac/Certification"

private const val SINOPAC = "/SinoPac"

private const val SEND_OTP = "/SendOTP"

private const val VERIFY_OTP = "/VerifyOTP"

private const val CAID_TRANSFER = "/CAIDTransfer"

private const val CERTIFICATION = "/Certification"
