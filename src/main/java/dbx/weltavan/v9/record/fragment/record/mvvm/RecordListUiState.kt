/*
 * Holds month-grouped ride and payment lists; null means not loaded, or absent from the response.
 */
package dbx.weltavan.v9.record.fragment.record.mvvm

import dbx.weltavan.v9.record.model.HistoryRecordListUIModel

data class RecordListUiState(
    val rideCarRecordList: List<HistoryRecordListUIModel>? = null,
    val paymentRecordList: List<HistoryRecordListUIModel>? = null
)
