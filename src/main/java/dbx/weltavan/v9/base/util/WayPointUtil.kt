/*
 * Builds the ordered waypoint list for a trip from optional pickup and drop-off geocodes.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.WayPoint

object WayPointUtil {

    fun setWayPoint(pickUpGis: GISGeocodeObj?, dropOffGis: GISGeocodeObj?): List<WayPoint> {
        val wayPointAry: MutableList<WayPoint> = ArrayList<WayPoint>()
        if (pickUpGis != null) {
            // Pickup is tagged 1 and drop-off 2, and a null point is skipped. Two nulls give an
            // empty list, and a drop-off alone gives one entry tagged 2.
            wayPointAry.add(WayPoint(1, pickUpGis))
        }
        if (dropOffGis != null) {
            wayPointAry.add(WayPoint(2, dropOffGis))
        }
        return wayPointAry
    }
}
