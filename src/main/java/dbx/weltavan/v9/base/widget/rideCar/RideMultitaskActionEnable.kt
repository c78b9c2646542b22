/*
 * Holds four nullable enable flags that default to true.
 */
package dbx.weltavan.v9.base.widget.rideCar

data class RideMultitaskActionEnable(
    var actionEnable1: Boolean? = true,
    var actionEnable2: Boolean? = true,
    var actionEnable3: Boolean? = true,
    var actionEnable4: Boolean? = true,
)
