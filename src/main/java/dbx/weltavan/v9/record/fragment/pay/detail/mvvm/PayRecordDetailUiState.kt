package dbx.weltavan.v9.record.fragment.pay.detail.mvvm

import dbx.weltavan.v9.record.model.PayHistoryDetailUIModel

/**
 * UI State for Pay Record Detail screen
 */
data class PayRecordDetailUiState(
    val payHistoryDetail: PayHistoryDetailUIModel? = null
)
