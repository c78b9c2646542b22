/*
 * Wraps the statement and delete API calls for one transaction and turns the statement response
 * into a flat list of display rows. The four detail sections are each converted by transferUIList
 * and appended in a fixed order: payment, reward, discount, amount. Delete success and error
 * callbacks are passed straight through to the caller.
 */
package dbx.weltavan.v9.record.fragment.pay.detail

import dbx.weltavan.v9.base.model.api_object.StatementObj
import dbx.weltavan.v9.base.model.api_request.PayHistoryDeleteRequest
import dbx.weltavan.v9.base.model.api_request.PayHistoryStatementRequest
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.record.fragment.pay.detail.model.PayRecordDetailUIModel

class PayRecordDetailInteractor(
    private val apiHelper: CallTaxiDataApiContract
) : PayRecordDetailContract.Interactor {

    override fun postPayHistoryStatement(
        transactionNo: String,
        onSuccess: (List<PayRecordDetailUIModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        // A section that is null or has fewer than two entries adds no rows, so the combined list
        // can be empty.
        apiHelper.postPayHistoryStatement(
            body = PayHistoryStatementRequest(
                transactionNo = transactionNo
            ),
            onSuccess = { result ->
                val list = mutableListOf<PayRecordDetailUIModel>()

                val paymentList = transferUIList(result.data?.paymentDetail)
                val rewardList = transferUIList(result.data?.rewardDetail)
                val discountList = transferUIList(result.data?.discountDetail)
                val amountList = transferUIList(result.data?.amountDetail)

                list.addAll(paymentList)
                list.addAll(rewardList)
                list.addAll(discountList)
                list.addAll(amountList)

                onSuccess(list)
            },
            onError = onError
        )
    }

    override fun postPayHistoryDelete(transactionNo: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        apiHelper.postPayHistoryDelete(
            body = PayHistoryDeleteRequest(transactionNo = transactionNo),
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    /**
     * The first entry of a section is its heading and later entries become key/value rows. For
     * entries [A, (k1,v1), (k2,v2)], the result is Title(A), Content(k1, first), Content(k2,
     * last), Shadow.
     */
    private fun transferUIList(list: List<StatementObj>?): List<PayRecordDetailUIModel> {
        val uiModelList = mutableListOf<PayRecordDetailUIModel>()
        var isClearShadow = false

        // 至少 2 個元素才會走 UI 轉換，只有一個元素不需要走 UI 轉換
        if (list.isNullOrEmpty() || list.size <= 1) return uiModelList

        list.forEachIndexed { index, statementObj ->
            val (title, content) = statementObj

            if (index == 0) {
                // Title
                if (title != null) {
                    uiModelList.add(
                        PayRecordDetailUIModel.Title(
                            title = title
                        )
                    )
                }
            } else if (index in list.indices) {
                // Content
                if (title.isNullOrEmpty() || content.isNullOrEmpty()) return@forEachIndexed

                uiModelList.add(
                    PayRecordDetailUIModel.Content(
                        key = title,
                        value = content,
                        isFirstItem = index == 1,
                        isLastItem = index == list.size - 1
                    )
                )

                isClearShadow = true
            }
        }

        // One Shadow row is added at the end, and only when at least one Content row was produced.
        if (isClearShadow) {
            // Clear Shadow
            uiModelList.add(
                PayRecordDetailUIModel.Shadow
            )
        }

        return uiModelList
    }

    /**
     * Delegates to the API helper; the presenter calls this when its view is destroyed.
     */
    override fun dispose() {
        apiHelper.dispose()
    }
}
