package dbx.weltavan.v9.base.model.base

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

import java.io.Serializable

/** What the rider set for the ride being ordered: pick-up, booking time, payment, note. */
data class RideSettingModel(
    var from: GISGeocodeObj? = null,
    var bookTime: String? = null,
    var paymentInfo: PaymentInfo? = null,
    var remark: String? = null
) : Serializable
