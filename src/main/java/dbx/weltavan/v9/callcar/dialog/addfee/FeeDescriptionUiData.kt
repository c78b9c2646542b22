/*
 * Ordered segments whose texts together form one fee description.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

data class FeeDescriptionUiData(
    val segments: List<FeeDescriptionSegment>
)
