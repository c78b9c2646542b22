/*
 * Mutable labels and enabled flags for three actions; each action starts enabled with no text.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

data class RideCarActionText(
    var actionOneText: String? = null,
    var actionTwoText: String? = null,
    var actionThreeText: String? = null,
    var actionOneIsEnable: Boolean = true,
    var actionTwoIsEnable: Boolean = true,
    var actionThreeIsEnable: Boolean = true,
    var actionTextAmount: Int = 2,
)
