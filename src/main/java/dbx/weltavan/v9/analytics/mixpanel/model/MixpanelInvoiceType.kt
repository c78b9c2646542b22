package dbx.weltavan.v9.analytics.mixpanel.model

/**
 * getInvoiceTypeToString compares these raw Ints, so renumbering one changes which label is sent.
 */
enum class MixpanelInvoiceType(val value: Int) {
    DONATE(0),// index 0
    CLOUD_INVOICE(1),// index 1
    PERSONAL(2),// index 2
    BUSINESS(3), // index 3
    UNKNOWN(-1) // Unknown type
}
