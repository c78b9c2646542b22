package dbx.weltavan.v9.record.fragment.pay.detail

import android.os.Bundle
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.record.fragment.pay.detail.model.PayRecordDetailUIModel

/**
 * Declares the four roles of the pay record detail screen. The presenter loads statement rows
 * through the interactor and submits them to the view. After a confirmed delete, it asks the
 * router to close the page with the transaction number as the result.
 */
interface PayRecordDetailContract {
    interface View: BaseContract.View {
        fun setToolBarListener()
        fun setLoadingBar(isShow: Boolean)
        fun setLoadingView(isShow: Boolean)
        fun showErrorPopUp(errorMsg: String)
        fun submitList(list: List<PayRecordDetailUIModel>)
    }

    interface Presenter: BaseContract.Presenter {
        fun onViewCreated(arg: Bundle?)
        fun finishPage()
        fun handleDeletePayRecord()
    }

    interface Router: BaseContract.Router {
        fun finishPage()
        fun showDeletePopUp(confirm: () -> Unit)
        /**
         * The implementation publishes transactionNo as a fragment result before popping the page.
         */
        fun finishPageWithResult(transactionNo: String)
    }

    interface Interactor: BaseContract.Interactor {
        /**
         * Callbacks receive either the flattened display rows or an error message string.
         */
        fun postPayHistoryStatement(transactionNo: String, onSuccess: (List<PayRecordDetailUIModel>) -> Unit, onError: (String) -> Unit)
        fun postPayHistoryDelete(transactionNo: String, onSuccess: () -> Unit, onError: (String) -> Unit)
        fun dispose()
    }
}
