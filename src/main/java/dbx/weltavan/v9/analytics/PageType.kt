/*
 * Selects which payment-page ad banner logger logGAEventForADBanner calls.
 */
package dbx.weltavan.v9.analytics

enum class PageType {
    PAYMENT_SETTING,
    ADD_PAYMENT
}
