/*
 * Holds one label and value row for the driver info list.
 */
package dbx.weltavan.v9.superappride.dialog.adapter

data class SuperAppDriverInfo(
    var title: String? = null,
    var content: String? = null,
)
