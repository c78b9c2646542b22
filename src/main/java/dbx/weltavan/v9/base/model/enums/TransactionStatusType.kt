/*
 * Pairs a transaction outcome with an integer code: 0 for SUCCESS and -1 for FAILED.
 */
package dbx.weltavan.v9.base.model.enums

enum class TransactionStatusType(val value: Int) {
    SUCCESS(0),
    FAILED(-1)
}
