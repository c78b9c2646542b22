/*
 * Declares the roles of the ride-car record screen: the View shows and trims the list, the
 * Interactor loads the records, and the Router opens a detail page that reports a deletion back
 * through a callback.
 */
package dbx.weltavan.v9.record.fragment.callcar

import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.record.model.RecordListUIModel

interface CallCarRecordContract {

    interface Presenter: BaseContract.Presenter {
        fun launchDetailPage(rideRecordObj: RideRecordObj?)
    }

    interface Interactor: BaseContract.Interactor {
        fun postHistoryList(onSuccess: (List<RecordListUIModel>) -> Unit,
                            onError: (String) -> Unit)
        /**
         * In the shown implementation, null means no list is loaded yet and -1 means no row
         * matched.
         */
        fun findDeleteListIndex(rideRecordObj: RideRecordObj?): Int?
        fun dispose()
    }

    interface Router: BaseContract.Router {
        fun launchDetailPage(rideRecordObj: RideRecordObj?, deleteSuccessCallBack: () -> Unit)
    }

    interface View: BaseContract.View {
        fun submitList(list: List<RecordListUIModel>)

        fun removeListItem(deleteIndex: Int)
    }
}
