/*
 * Routes an ad-banner click to the payment logger that matches the PageType; the when covers both
 * enum values.
 */
package dbx.weltavan.v9.analytics

fun logGAEventForADBanner(type: PageType) {
    when (type) {
        PageType.PAYMENT_SETTING -> {
            logGAEventForNamePayPaymentAdvertisey()
        }

        PageType.ADD_PAYMENT -> {
            logGAEventForNamePayPaymentBindAdvertise()
        }
    }
}
