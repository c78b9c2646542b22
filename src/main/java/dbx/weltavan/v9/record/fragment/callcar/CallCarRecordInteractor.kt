/*
 * Fetches the ride-car history from the API and turns it into list rows with grouping titles and a
 * closing footer. It keeps that row list as a copy that matches what the View shows. Deletion
 * lookups search this copy and remove the matched row from it, so later indices stay aligned with
 * the View after the View removes the same position. postHistoryList must succeed before
 * findDeleteListIndex can find anything.
 */
package dbx.weltavan.v9.record.fragment.callcar

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.base.model.api_request.HistoryListRequest
import dbx.weltavan.v9.base.model.api_request.HistoryListType
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.record.model.RecordItemUIModel
import dbx.weltavan.v9.record.model.RecordListUIModel
import dbx.weltavan.v9.record.model.removeRow

class CallCarRecordInteractor(private val appContext: Context,
                              private val historyListApiHelper: CallTaxiDataApiContract
): CallCarRecordContract.Interactor {

    /**
     * Null until the first successful load; it is replaced on each load and shrinks with each
     * matched deletion.
     */
    private var mCurrentList: List<RecordListUIModel>? = null

    override fun postHistoryList(
        onSuccess: (List<RecordListUIModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        val request = HistoryListRequest(mutableListOf(HistoryListType.RIDE_CAR.type))
        historyListApiHelper.postHistoryList(request, {
            val list = transferToRecordList(it)
            mCurrentList = list.toMutableList()
            mCurrentList?.let {
                onSuccess.invoke(it)
            }
        }, onError)
    }

    /**
     * A row matches when both its jobID and its driverNumber equal those of the given record. For
     * rows [Title, A, B, Footer], deleting B returns 2 and drops B from the copy.
     */
    override fun findDeleteListIndex(rideRecordObj: RideRecordObj?): Int? {
        mCurrentList?.let { list ->
            list.forEachIndexed { index, uiModel ->
                when(uiModel) {
                    is RecordListUIModel.CallCarItem -> {
                        val element = uiModel.serverObj
                        if (element?.jobID == rideRecordObj?.jobID &&
                            element?.driverNumber == rideRecordObj?.driverNumber) {
                            mCurrentList = removeRow(list, index)
                            return index
                        }
                    }
                    else -> {}
                }
            }
            return -1
        }
        return null
    }

    override fun dispose() {
        historyListApiHelper.dispose()
    }

    private fun transferToRecordList(it: HistoryListResult): List<RecordListUIModel> {
        val list = ArrayList<RecordListUIModel>()
        var periodTitle = ""
        it.data?.rideRecord?.forEach {
            val triple = TimeUtil.getTripleTimeValue(appContext, it.bookTime)
            val yearTitle = triple.first
            // A Title row is added whenever the first value from getTripleTimeValue differs from
            // the previous record's value. So first values P, P, Q give Title P, item, item, Title
            // Q, item, then the Footer.
            if (periodTitle != yearTitle) {
                list.add(RecordListUIModel.Title(yearTitle))
            }
            list.add(
                RecordListUIModel.CallCarItem(
                    baseModel = RecordItemUIModel(
                        title = yearTitle,
                        date = triple.second,
                        time = triple.third,
                        amount = it.amount ?: "",
                        car = it.serviceType ?: "",
                        isSuccess = it.isSuccess ?: false,
                        isDiscount = it.isDiscount ?: false,
                        paidAmount = it.paidAmount ?: ""
                    ),
                    startAddress = it.from?.address,
                    endAddress = it.to?.address,
                    serverObj = it
                )
            )
            periodTitle = yearTitle
        }
        // The footer is added only when there is at least one record, so an empty or missing
        // history gives an empty list.
        if (list.isNotEmpty()) {
            val str = appContext.getString(R.string.record_three_month_hint)
            list.add(RecordListUIModel.Footer(str))
        }
        return list
    }
}
