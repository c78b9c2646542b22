/*
 * Declares the pay record screen's MVP roles. The presenter loads payment history through the
 * interactor and hands rows to the view. A detail page opened by the router reports a deleted
 * transaction number back.
 */
package dbx.weltavan.v9.record.fragment.pay

import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.record.model.RecordListUIModel

interface PayRecordContract {

    interface Router: BaseContract.Router{

        fun launchPayDetailPage(transactionNo: String?, successDeleteCallBack: ((String) -> Unit))

    }

    interface Interactor: BaseContract.Interactor{

        fun postHistoryList(onSuccess: (List<RecordListUIModel>) -> Unit, onError: (String) -> Unit)

        /**
         * Maps that transaction number to the row position the view shows.
         */
        fun findDeleteListIndex(transactionNo: String): Int?

        fun dispose()
    }

    interface Presenter: BaseContract.Presenter{

        fun launchPayDetailPage(payRecordObj: PayRecordObj?)
    }

    interface View: BaseContract.View{

        fun submitList(list: List<RecordListUIModel>)

        fun removePayItem(position: Int)
    }
}
