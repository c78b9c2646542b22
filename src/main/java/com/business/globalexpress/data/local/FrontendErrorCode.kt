/*
 * Lists the input checks on invoice fields that fail on the device before any request is sent.
 * Each constant carries the string resource to show for it, and all five point at the same
 * format-error message.
 */
package com.business.globalexpress.data.local

import androidx.annotation.StringRes
import com.business.globalexpress.R

/** Input errors found on the device before a request is sent; errorMessage is a string resource. */
enum class FrontendErrorCode(@StringRes val errorMessage: Int) {
    INVOICE_EMAIL_FORMAT_INVALID(R.string.globalexpress_invoice_format_error),
    UNIFORM_NUMBER_INVALID(R.string.globalexpress_invoice_format_error),
    COMPANY_TITLE_FORMAT_INVALID(R.string.globalexpress_invoice_format_error),
    MOBILE_CARRIER_FORMAT_INVALID(R.string.globalexpress_invoice_format_error),
    NATURAL_PERSON_CERTIFICATE_FORMAT_INVALID(R.string.globalexpress_invoice_format_error),
}
