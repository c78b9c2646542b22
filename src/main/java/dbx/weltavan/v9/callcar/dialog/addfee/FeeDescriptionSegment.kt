/*
 * One piece of fee description text, paired with its role.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

data class FeeDescriptionSegment(
    val text: String,
    val role: FeeDescriptionSegmentRole
)
