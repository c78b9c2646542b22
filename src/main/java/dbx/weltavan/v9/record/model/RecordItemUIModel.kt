/*
 * Display-ready record row: all text is a non-null String, and both flags default to false.
 */
package dbx.weltavan.v9.record.model

data class RecordItemUIModel(
    val title: String,
    val date: String,
    val time: String,
    val amount: String,
    val car: String,
    val isSuccess: Boolean = false,
    val isDiscount: Boolean = false,
    val paidAmount: String
)
