/*
 * Holds the result of one status scan: the polling flags, the booking count and the in-progress
 * data gathered for the shared model.
 */
package dbx.weltavan.v9.callcar.query

import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj

/**
 * The collections are val but mutable, so the handlers add to them in place.
 */
data class QueryStatusTypeModel(var isKeepQueryImmediate: Boolean = false,
                                var isKeepQueryBooking: Boolean = false,
                                var isNeededToReportUserLocation: Boolean = false,
                                var bookingCount: Int = 0,
                                val carNoOnTripList: ArrayList<String> = arrayListOf(),
                                val carNoJobIdMap: HashMap<String, String> = hashMapOf(),
                                val tikUseInfoObjs: ArrayList<TikUseInfoObj> = arrayListOf())
