/*
 * Adds to RideCarHeaderModel a helper that appends door count and colour to the car name, plus a
 * factory that returns a model filled with fixed placeholder values.
 */
@file:JvmName("RideCarHeaderModelKt")

package dbx.weltavan.v9.base.widget.rideCar.model

import dbx.weltavan.v9.base.model.api_object.DriverInfoObj

fun RideCarHeaderModel.setCarDoorsAndCarColor(driverInfo: DriverInfoObj?) {
    val carDoors = driverInfo?.carDoors
    val carColor = driverInfo?.carColor

    // Appends to the existing name rather than replacing it, so each call adds another suffix; for
    // example "Sedan" with doors 4 and colour "白" becomes "Sedan (4門白)", and without doors it
    // becomes "Sedan (白)".
    this.driverCarName = this.driverCarName + if (carDoors != null) {
        " (${carDoors}門${carColor})"
    } else {
        " (${carColor})"
    }
}

/**
 * Leaves driverCertificateUrl null and isShowDivider true from the constructor defaults.
 */
fun defaultModel(): RideCarHeaderModel {
    return RideCarHeaderModel(
        iconCarUrl = "",
        iconCarResourceId = -1,
        iconDriverUrl = "",
        driverName = "",
        driverCarNumber = "",
        driverCarName = "",
        driverMemberNumber = "",
        driverScore = "4.89"
    )
}
