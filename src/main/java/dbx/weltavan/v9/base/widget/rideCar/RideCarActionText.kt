package dbx.weltavan.v9.base.widget.rideCar

/**
 * actionTextAmount picks how many slots are shown (1, 2 or 3), while all three texts and flags are
 * always applied.
 */
data class RideCarActionText(
        var actionOneText: String? = null,
        var actionTwoText: String? = null,
        var actionThreeText: String? = null,
        var actionOneIsEnable: Boolean = true,
        var actionTwoIsEnable: Boolean = true,
        var actionThreeIsEnable: Boolean = true,
        var actionTextAmount: Int = 2
)
