/*
 * Normal marks a lone current fee; Original and Updated pair the old fee with the new one.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

enum class FeeDescriptionSegmentRole {
    Normal,
    Original,
    Updated
}
