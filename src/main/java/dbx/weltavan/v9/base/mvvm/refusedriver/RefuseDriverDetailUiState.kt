/*
 * Screen data for the sheet, where a null reasonList means the reasons have not loaded yet.
 */
package dbx.weltavan.v9.base.mvvm.refusedriver

data class RefuseDriverDetailUiState(
    val reasonList: List<String>? = null
)
