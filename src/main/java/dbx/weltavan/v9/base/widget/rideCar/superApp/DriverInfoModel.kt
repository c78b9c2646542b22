/*
 * Plain data holder of nullable, reassignable driver strings, marked Serializable.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import java.io.Serializable

data class DriverInfoModel(
    var driverIconUrl: String?,
    var driverName: String?,
    var driverScore: String?,
    var driverNumber: String?,
    var driverRegCertUrl: String?,
) : Serializable
