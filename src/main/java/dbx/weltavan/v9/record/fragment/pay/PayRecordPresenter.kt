/*
 * Starts the payment history load when the view is created. It relays results or errors to
 * whichever view is bound, looked up on each call, so a missing view just skips the update.
 * Opening a detail page passes removeItemFromList as the callback, so a deleted transaction
 * removes its row.
 */
package dbx.weltavan.v9.record.fragment.pay

import android.content.Context
import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.payment.base.BasePresenter

class PayRecordPresenter(
    private val appContext: Context,
    private val router: PayRecordContract.Router,
    private val interactor: PayRecordContract.Interactor
): BasePresenter(appContext), PayRecordContract.Presenter {

    private val payRecordView: PayRecordContract.View?
    get() = getView() as? PayRecordContract.View

    override fun onViewCreated() {
        super.onViewCreated()
        postHistoryListApi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    override fun launchPayDetailPage(payRecordObj: PayRecordObj?) {
        router.launchPayDetailPage(payRecordObj?.transactionNo,::removeItemFromList)
    }

    private fun removeItemFromList(transactionNo: String) {
        // Stops only when no list has been loaded. The position comes from the interactor's cached
        // rows, which were also submitted to the view.
        val position = interactor.findDeleteListIndex(transactionNo) ?: return
        payRecordView?.removePayItem(position)
    }

    private fun postHistoryListApi() {
        interactor.postHistoryList({
            payRecordView?.submitList(it)
        },{
            payRecordView?.showErrorMsgUI(it)
        } )
    }
}
