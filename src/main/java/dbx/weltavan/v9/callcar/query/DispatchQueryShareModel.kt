/*
 * Three nullable process-wide fields holding the latest query results, each null until assigned.
 * clearAll resets them together.
 */
package dbx.weltavan.v9.callcar.query

import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj

/**
 * What the last dispatch query found about the ride in progress (its car number, the car's job id,
 * the tickets it uses), kept in memory for the pages that pay for it.
 */
object DispatchQueryShareModel {

    var carNoJobIdMap: HashMap<String, String>? = null

    var carNoOnTripList: ArrayList<String>? = null

    var tikUseInfos: ArrayList<TikUseInfoObj>? = null

    /**
     * Afterwards every reader sees null until the fields are filled again.
     */
    fun clearAll() {
        carNoJobIdMap = null
        carNoOnTripList = null
        tikUseInfos = null
    }
}
