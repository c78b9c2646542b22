/*
 * Holds display data for one extra-info row: an icon URL, title, subtitle and numeric type, plus
 * underline, subtext and clickable flags that default to true.
 */
package dbx.weltavan.v9.base.widget.rideCar

data class RideCarOtherInfoModel(
    var otherInfoIconUrl: String? = null,
    var otherInfoTitle: String? = null,
    var otherInfoSub: String? = null,
    var otherInfoType: Int? = null,
    var isShowUnderLine: Boolean = true,
    var isShowSubText: Boolean = true,
    var isClickable : Boolean = true
)
