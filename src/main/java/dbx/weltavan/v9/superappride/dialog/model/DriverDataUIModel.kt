/*
 * Groups nullable driver profile strings; as a Serializable it can be written with Java
 * serialization.
 */
package dbx.weltavan.v9.superappride.dialog.model

import java.io.Serializable

data class DriverDataUIModel(
    var profileAvatar: String? = null,
    var driverName: String? = null,
    var driverScore: String? = null,
    var driverMemberNumber: String? = null,
    var licenseImageUrl: String? = null,
) : Serializable
