/*
 * Process-wide holder for ride records. setRideRecords stores a filtered copy, and getRideRecords
 * returns that list, or null until a non-null list is set.
 */
package dbx.weltavan.v9.record.model

import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import java.util.stream.Collectors

object RideRecordMapData {
    private var rideRecords: ArrayList<RideRecordObj>? = null

    fun setRideRecords(rideRecords: List<RideRecordObj>?) {
        // A null argument leaves previously stored records in place.
        if (rideRecords == null) return
        // Drop JP booking and JP immediate-ride records
        this.rideRecords = rideRecords.stream().filter {
            (it.orderInfoSvcType == null || it.orderInfoSvcType != OrderInfoSvcType.JpBooking.value) && (it.orderInfoSvcType == null || it.orderInfoSvcType != OrderInfoSvcType.JpNow.value)
        }.collect(Collectors.toList<RideRecordObj>()).let { ArrayList(it) }
    }

    fun getRideRecords(): ArrayList<RideRecordObj>? = rideRecords
}
