/*
 * Builds and shows a list dialog of bound payment cards. `CreditCardListAdapter` feeds row taps
 * back into local variables that hold the current selection. The confirm listener reports that
 * selection to the caller. The add-card action hands the caller a function that closes the list.
 * On resume, the caller receives a function that pushes a new list into the adapter.
 */
package dbx.weltavan.v9.payment.dialog

import androidx.fragment.app.FragmentManager
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.creditcard.adapter.CreditCardListAdapter
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo

class BoundPaymentListDialogBuilder {

    fun showDialog(
        title: String,
        childFragmentManager: FragmentManager,
        list: ArrayList<CreditCardItemUiInfo>,
        goToBindingCardPageCallBack: (() -> Unit) -> Unit,
        confirmClickListener: (Int, NCPMObj?) -> Unit,
        lastPaymentId: Int = -1,
        defaultNcpmObj: NCPMObj? = null,
        onResumeCallback: (((ArrayList<CreditCardItemUiInfo>) -> Unit) -> Unit)? = null
    ) {
        // 確認預設卡是否過期
        var isExpiredDefaultCard = list.find { it.ncpmObj.content?.default == true }?.ncpmObj
            ?.run { this.expired == true && this.content?.default == true } ?: false
        // An expired default card makes the third argument false. The default card is the first
        // entry with `content.default` true.
        val dialog =
            ListDialogFragment.newInstance(title, false, !isExpiredDefaultCard)
        // Starts from `lastPaymentId`, which defaults to -1, and `defaultNcpmObj`. Confirming
        // without tapping a row returns these values.
        var currentPaymentId: Int = lastPaymentId
        var currentDefaultCardObj = defaultNcpmObj
        // A tap enables confirm and records the tapped id and object.
        val adapter = CreditCardListAdapter(
            list = list,
            itemClickCallBack = { id, obj ->
                dialog.setConfirmClickEnabled(true)
                currentPaymentId = id
                currentDefaultCardObj = obj
            },
            goToBindingCardPageCallBack = {
                goToBindingCardPageCallBack {
                    // 關閉付款清單 dialog
                    dialog.dismissAllowingStateLoss()
                }
            }
        )

        dialog.adapter = adapter
        dialog.show(childFragmentManager, ListDialogFragment::class.java.name)
        // Both listeners are set on the dialog after `show`.
        dialog.setConfirmClickListener {
            confirmClickListener.invoke(currentPaymentId, currentDefaultCardObj)
        }
        dialog.setOnResumeClickListener {
            // The caller gets a refresh function. Invoking it with a new list calls
            // `adapter.notifyData`. If `onResumeCallback` is null, nothing refreshes.
            onResumeCallback?.invoke { list -> adapter.notifyData(list) }

        }
    }
}
