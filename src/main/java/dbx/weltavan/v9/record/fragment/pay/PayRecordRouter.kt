/*
 * Opens the pay record detail page from the record list and reports a successful delete back to
 * the caller. A fragment result listener keyed by PAY_RECORD_DETAIL_REQUEST and a callback handed
 * to the detail fragment both call the same successDeleteCallBack with the transaction number.
 * After unregister clears the fragment reference, launching does nothing.
 */
package dbx.weltavan.v9.record.fragment.pay

import dbx.weltavan.R
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailFragment
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailRouter
import dbx.weltavan.v9.record.model.RecordItemData

class PayRecordRouter(
    private var fragment: PayRecordFragment?,
) : PayRecordContract.Router {

    companion object {
        /**
         * Request key shared with PayRecordDetailRouter, which sets a result under this key after
         * a delete succeeds.
         */
        const val PAY_RECORD_DETAIL_REQUEST = "pay_record_detail_request"
    }

    override fun launchPayDetailPage(transactionNo: String?, successDeleteCallBack: (transactionNo: String) -> Unit) {
        // 有效性檢查
        if (transactionNo == null) return
        val fragment = fragment ?: return

        val activity = fragment.activity

        // The listener is registered on the activity's fragment manager but tied to this
        // fragment's view lifecycle, so it stops receiving results once that view is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(
            PAY_RECORD_DETAIL_REQUEST,
            fragment.viewLifecycleOwner
        ) { _, bundle ->
            // 從 Detail Page 接收結果
            val transactionNoString = bundle.getString(PayRecordDetailRouter.RESULT_TRANSACTIONNO_KEY)

            // 執行 CallBack
            if (transactionNoString.isNullOrEmpty().not()) successDeleteCallBack(transactionNoString!!)
        }

        fragment.commitPageWithSliding(
            R.id.record_fragment_container,
            PayRecordDetailFragment.newInstance(fragment, RecordItemData(transactionNo = transactionNo)) {
                successDeleteCallBack(transactionNo)
            },
            PayRecordDetailFragment::class.java.simpleName
        )
    }

    override fun unregister() {
        fragment = null
    }
}
