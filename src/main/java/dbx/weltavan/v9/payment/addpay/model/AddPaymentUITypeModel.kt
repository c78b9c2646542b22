/*
 * List-item models for the add-payment list, each carrying a RecyclerViewType code as its view
 * type: a clickable payment option row or a single footer.
 */
package dbx.weltavan.v9.payment.addpay.model

sealed class AddPaymentUITypeModel(val viewType: Int) {
    data class AddPaymentUIModel(
        val title: String,
        val hint: String? = null,
        val isBestPromotion: Boolean = false,
        val imageResourceId: Int,
        val clickCallBack: () -> Unit
    ) : AddPaymentUITypeModel(RecyclerViewType.RECYCLER_CONTENT.value)

    object Footer : AddPaymentUITypeModel(RecyclerViewType.RECYCLER_FOOTER.value)
}
