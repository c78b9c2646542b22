/*
 * Holds four nullable text slots that default to null.
 */
package dbx.weltavan.v9.base.widget.rideCar

data class RideMultitaskActionText(
    var actionText1: String? = null,
    var actionText2: String? = null,
    var actionText3: String? = null,
    var actionText4: String? = null,
)
