/*
 * Holds the display data for a ride's car and driver header, with nullable icon sources, empty
 * text fields and a divider that is shown unless cleared.
 */
package dbx.weltavan.v9.base.widget.rideCar.model

data class RideCarHeaderModel(
    var iconCarUrl: String? = null,
    var iconCarResourceId: Int? = null,
    var iconDriverUrl: String? = null,
    var driverName: String = "",
    var driverCarNumber: String = "",
    var driverCarName: String = "",
    var driverMemberNumber: String = "",
    var driverScore: String = "",
    var driverCertificateUrl: String? = null,
    var isShowDivider: Boolean = true
)
