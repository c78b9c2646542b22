/*
 * Holds what an expense report bottom sheet shows: a visibility flag, string resource ids for the
 * title, description and button, and optional literal text.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

data class ExpenseReportBottomSheetUIModel(
    var showDialog: Boolean = false,
    var titleResId: Int? = null,
    var descResId: Int? = null,
    var descFormatArgResId: Int? = null, // descResId 上的參數動態文字
    var descText: String? = null,
    var primaryBtnTitleResId: Int? = null
)
