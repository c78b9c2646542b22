/*
 * Immutable state snapshot for the add-tip dialog.
 */
package dbx.weltavan.v9.callcar.dialog

/**
 * Replaced as a whole through copy. The defaults hold four preset tips spaced 50 apart.
 */
data class AddTipUiState(
    /**
     * 小費
     */
    val tip: Int? = null,

    /**
     * 錯誤訊息
     */
    val invalidInput: TipInvalidInput? = null,

    val bottomTip: Int = 50,

    val tipIncrement: Int = 50,

    val defaultTips: List<Int> = listOf(50, 100, 150, 200),

    val rbCheckedPosition: Int? = 1,

    val isCancelled: Boolean = false
)
