/*
 * Fetches payment-type history through the API helper and flattens it into display rows, with a
 * date Title row before each new date. It keeps that row list cached. The cache lets
 * findDeleteListIndex map a transaction number to the row position the view shows. It then drops
 * that row so later lookups match the updated list.
 */
package dbx.weltavan.v9.record.fragment.pay

import android.content.Context
import dbx.weltavan.v9.base.model.api_request.HistoryListRequest
import dbx.weltavan.v9.base.model.api_request.HistoryListType
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.record.model.RecordItemUIModel
import dbx.weltavan.v9.record.model.RecordListUIModel
import dbx.weltavan.v9.record.model.removeRow

class PayRecordInteractor(
    private val appContext:Context,
    private val historyListApiHelper: CallTaxiDataApiContract
): PayRecordContract.Interactor {

    /**
     * Null until the first successful response. Indexes into it count Title rows as well as
     * payment rows.
     */
    private var mCurrentList: MutableList<RecordListUIModel>? = null

    override fun dispose(){
        historyListApiHelper.dispose()
    }

    override fun postHistoryList(onSuccess: (List<RecordListUIModel>) -> Unit, onError: (String) -> Unit) {
        val request = HistoryListRequest(
            mutableListOf(HistoryListType.PAYMENT.type)
        )
        historyListApiHelper.postHistoryList(request,{
            val list = transferToRecordList(it)
            this.mCurrentList = list.toMutableList()

            mCurrentList?.apply {
               onSuccess.invoke(this)
            }
        },onError)
    }

    override fun findDeleteListIndex(transactionNo: String): Int? {

        // Returns null when nothing has loaded yet. A result of -1 means no payment row carries
        // that transaction number.
        val currentList = mCurrentList ?: return null

        currentList.forEachIndexed { index, item ->

            if (item is RecordListUIModel.PaymentItem && item.serverObj?.transactionNo == transactionNo){
                // Replaced with removeRow's result rather than edited in place, so the list
                // already handed to the view is not altered here.
                mCurrentList = removeRow(currentList, index).toMutableList()
                return index
            }

        }

        return -1
    }

    private fun transferToRecordList(it: HistoryListResult): List<RecordListUIModel> {

        val list = ArrayList<RecordListUIModel>()

        // Compared with each record's date string. For example, records dated A, A, B give Title
        // A, item, item, Title B, item, which is five rows.
        var currentTime = ""

        it.data?.payRecord?.forEach {

            val tripleTime = TimeUtil.getTripleTimeValue(appContext, it.transactionTime)

            val timeStr = tripleTime.first
            val startTime = tripleTime.second
            val endTime = tripleTime.third
            val money = it.amount ?: ""
            val serviceType = it.serviceType ?: ""
            val isSuccess = it.isSuccess ?: false
            val isDiscount = it.isDiscount ?: false
            val paidAmount = it.paidAmount ?: ""

            if (currentTime != timeStr) // 當日期是第一筆，或者 不同日期
                list.add(RecordListUIModel.Title(timeStr))

            val model = RecordItemUIModel(timeStr, startTime, endTime, money, serviceType
                ,isSuccess,isDiscount,paidAmount)

            list.add(RecordListUIModel.PaymentItem(model,it.ncpmType,it))

            currentTime = timeStr
        }

        return list
    }
}
