/*
 * Connects the record fragment to its interactor and router. It loads the history when the view is
 * created and sends taps to the router. When a deletion is reported, it asks the interactor for
 * the row index and tells the view to remove that row.
 */
package dbx.weltavan.v9.record.fragment.callcar

import android.content.Context
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.payment.base.BasePresenter

class CallCarRecordPresenter(
    private val appContext: Context,
    val router: CallCarRecordContract.Router,
    val interactor: CallCarRecordContract.Interactor
): BasePresenter(appContext), CallCarRecordContract.Presenter {

    /**
     * Null when no view is bound or the bound view is not this View type, so late API callbacks do
     * nothing.
     */
    private val callCarRecordView: CallCarRecordContract.View?
        get() = getView() as? CallCarRecordContract.View

    override fun launchDetailPage(rideRecordObj: RideRecordObj?) {
        router.launchDetailPage(rideRecordObj) {
            removeItemFromList(rideRecordObj)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        postHistoryListApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    private fun postHistoryListApi() {
        interactor.postHistoryList({
            callCarRecordView?.submitList(it)
        }, {
            callCarRecordView?.showErrorMsgUI(it)
        })
    }

    private fun removeItemFromList(rideRecordObj: RideRecordObj?) {
        val index = interactor.findDeleteListIndex(rideRecordObj)
        index?.let {
            callCarRecordView?.removeListItem(it)
        }
    }
}
