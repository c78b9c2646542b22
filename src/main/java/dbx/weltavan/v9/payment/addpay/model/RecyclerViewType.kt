/*
 * Integer view-type codes; AddPaymentUITypeModel uses the content and footer values.
 */
package dbx.weltavan.v9.payment.addpay.model

enum class RecyclerViewType(val value: Int) {
    RECYCLER_CONTENT(0),
    RECYCLER_FOOTER(1),
    RECYCLER_HEADER(2)
}
