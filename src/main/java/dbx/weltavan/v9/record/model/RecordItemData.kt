/*
 * Holds one record entry as raw values: job and driver identifiers, date parts, route endpoints,
 * amounts and statuses, kept as strings or flags without parsing. It is Serializable, so a whole
 * entry can be passed along or stored.
 */
package dbx.weltavan.v9.record.model

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.AirportReservationStatus
import java.io.Serializable

/**
 * Every property but the last two defaults to null, so callers set only what they know;
 * isShowPaidAmount defaults to true and isSystemXOrder to false.
 */
data class RecordItemData(
    var jobId: String? = null,
    var driverNumber: String? = null,
    var serviceTitle: String? = null,
    var month: String? = null,
    var date: String? = null,
    var week: String? = null,
    var time: String? = null,
    var fromAddress: GISGeocodeObj? = null,
    var toAddress: GISGeocodeObj? = null,
    var amount: String? = null,
    var paidAmount: String? = null,
    var status: String? = null,
    var tradeStatus: String? = null,
    var isDiscount: Boolean? = null,
    var transactionNo: String? = null,
    var ncpmType: String? = null,
    var isSuccess: Boolean? = null,
    val airportReservationStatus: AirportReservationStatus? = null,
    val isShowPaidAmount: Boolean = true,
    val isSystemXOrder: Boolean = false
) : Serializable
