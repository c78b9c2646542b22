package dbx.weltavan.v9.housekeeping.payment

/**
 * Each value is set explicitly, so reordering entries does not change the numbers.
 */
enum class InvoiceType (val value: Int)
{
    /**捐贈發票*/
    DONATE(0),

    /**雲端發票*/
    CLOUD_INVOICE(1),

    /**個人發票*/
    PERSONAL(2),

    /**公司發票*/
    BUSINESS(3)
}
