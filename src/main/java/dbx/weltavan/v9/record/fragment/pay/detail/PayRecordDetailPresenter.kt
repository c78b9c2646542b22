/*
 * Drives the pay record detail screen. On view creation, it reads the transaction number from the
 * arguments and loads the statement rows. On delete, it asks for confirmation through the router
 * before calling the delete API. Each request shows a loading indicator, and both the success and
 * error callbacks hide it again. When getView does not yield a PayRecordDetailContract.View, every
 * view call is skipped.
 */
package dbx.weltavan.v9.record.fragment.pay.detail

import android.content.Context
import android.os.Bundle
import dbx.weltavan.v9.payment.base.BasePresenter

class PayRecordDetailPresenter(
    private val appContext: Context,
    private val router: PayRecordDetailContract.Router,
    private val interactor: PayRecordDetailContract.Interactor
) : BasePresenter(appContext), PayRecordDetailContract.Presenter {

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * Evaluated on each access, so callbacks use whatever view is current when they run.
     */
    private val payRecordDetailView: PayRecordDetailContract.View? get() = getView() as? PayRecordDetailContract.View

    private var mTransactionNo: String? = null

    override fun onViewCreated(arg: Bundle?) {
        payRecordDetailView?.setToolBarListener()

        // A missing bundle or key leaves the number null, which leads to the error path in
        // postPayHistoryStatementApi.
        mTransactionNo = arg?.getString("arg_transactionno")

        // Call API: 交易明細
        postPayHistoryStatementApi(mTransactionNo)
    }

    override fun finishPage() {
        router.finishPage()
    }

    override fun handleDeletePayRecord() {

        // Without a transaction number from onViewCreated, delete does nothing.
        val transactionNo = mTransactionNo ?: return

        router.showDeletePopUp {
            // Call API
            postPayHistoryDeleteApi(transactionNo)
        }
    }

    private fun postPayHistoryDeleteApi(transactionNo: String) {
        // Deletion uses setLoadingView, while the statement load uses setLoadingBar.
        payRecordDetailView?.setLoadingView(true)

        interactor.postPayHistoryDelete(
            transactionNo = transactionNo,
            onSuccess = {
                payRecordDetailView?.setLoadingView(false)

                router.finishPageWithResult(transactionNo)
            },
            onError = { message ->
                payRecordDetailView?.setLoadingView(false)

                payRecordDetailView?.showErrorPopUp(message)
            }
        )
    }

    private fun postPayHistoryStatementApi(transactionNo: String?) {
        payRecordDetailView?.setLoadingBar(true)

        // A null or empty number shows the error UI with no message and skips the network call.
        if (transactionNo.isNullOrEmpty()) {
            payRecordDetailView?.setLoadingBar(false)

            showErrorMsgUI(null)
            return
        }

        interactor.postPayHistoryStatement(
            transactionNo = transactionNo,
            onSuccess = { list ->
                payRecordDetailView?.setLoadingBar(false)

                payRecordDetailView?.submitList(list)
            },
            onError = { msg ->
                payRecordDetailView?.setLoadingBar(false)

                showErrorMsgUI(msg)
            }
        )
    }

    /**
     * Clears the router's fragment and disposes the interactor after the base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }
}
