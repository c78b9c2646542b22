/*
 * Screen state: error message, page URL and reload flag, defaulting to null and false.
 */
package dbx.weltavan.v9.lifehouse.mvvm

data class LifeHouseUiState(
    val errorMsg: String? = null,
    var url: String? = null,
    var isReloadUrl: Boolean = false,
)
