/*
 * Integer result codes; the router sets 2 on close, 1 for scan, and 3 for transactions.
 */
@file:JvmName("BusinessSigningLoginRouterKt")

package dbx.weltavan.v9.payment.signing

const val BUSINESS_SIGNING_SIMPLE_CLOSE_RESULT_CODE = 4

const val BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2 = 1

const val BUSINESS_LOGIN_CLOSE_RESULT_CODE = 2

const val BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3 = 3

const val SWITCH_LANGUAGE_SUCCESS = 5
