/*
 * Picks the dispatch-query job id for a car number entered on the manual payment edit screen,
 * reading shared state held in DispatchQueryShareModel. The one-argument getCurrentJobId builds a
 * car-and-job pair from that state, then the two-argument form returns the job id only when the
 * entered number matches the pair's car number.
 */
package dbx.weltavan.v9.payment.payinfo.data

import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.callcar.query.DispatchQueryShareModel

class ManualPayEditDispatchQueryData {

    fun getCurrentJobId(
        inputCarNo: String,
        carNoWithJobIdPairOnTrip: Pair<String, String>?
    ): String {
        val (key1, key2) = carNoWithJobIdPairOnTrip ?: Pair(null, null)
        // An empty input, null pair or mismatch gives "". For example, "A1" with ("A1","J9") gives
        // "J9", and with ("B2","J9") gives "".
        return if (inputCarNo.isNotEmpty() && !key1.isNullOrEmpty() && inputCarNo == key1 && key2 != null) {
            //判斷輸入車號與上手（key1）相同
            //取得正確的jobId
            key2
        } else {
            ""
        }
    }

    fun getCurrentJobId(inputCarNo: String): String {
        return getCurrentJobId(inputCarNo, initCarNoWithJobIdFromPref())
    }

    fun initCarNoWithJobIdFromPref(): Pair<String, String>? {
        var result: Pair<String, String>? = null
        //一個車號且該車為on-trip狀態，才自動帶入上手、JobId資訊
        val carNoOnTripList = getCarNoOnTripList()
        // With zero or several cars on trip the result stays null. A car missing from the map gets
        // an empty job id.
        if (carNoOnTripList.isNotEmpty() && carNoOnTripList.size == 1) {
            //查出該車的最新jobId
            val realJobId =
                getJobIdFromPref(carNoOnTripList[0]) ?: ""
            result = Pair(carNoOnTripList[0], realJobId)
        }
        return result
    }

    fun getCarNoOnTripList(): ArrayList<String> {
        // The shared list is copied, so changes to the returned list do not reach it.
        return ArrayList(DispatchQueryShareModel.carNoOnTripList ?: arrayListOf())
    }

    // 取得上手在搭乘行中的QueryApi JobId
    fun getJobIdFromPref(carNo: String): String? {
        return DispatchQueryShareModel.carNoJobIdMap?.get(carNo)
    }


    fun getCarNoJobIdMap(): HashMap<String, String>? {
        return DispatchQueryShareModel.carNoJobIdMap
    }

    fun getTikUseInfos(): ArrayList<TikUseInfoObj>? = DispatchQueryShareModel.tikUseInfos

}
