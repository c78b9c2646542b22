/*
 * Stateless helpers over a vehicle list, one filtering it and one looking up by job id; null or
 * empty input yields an empty list or null.
 */
package dbx.weltavan.v9.callcar.usecase

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType

class VehicleObjUseCase  {
    /**
     * 取出尋車中且非預約池任務的車子
     * */
    fun filterSearchingCars(vehicleObjList: List<VehicleObj>?): List<VehicleObj> {
        return if (!vehicleObjList.isNullOrEmpty()) {
            val filterList: MutableList<VehicleObj> = mutableListOf()
            // Keeps vehicles in the searching state whose reservation-pool flag is false or null,
            // in input order.
            vehicleObjList.forEach { vehicle ->
                if (vehicle.traState == TraStateType.SEARCHING_CAR.value && vehicle.isReservationPoolJob != true) {
                    filterList.add(vehicle)
                }
            }

            filterList
        } else {
            emptyList()
        }
    }

    /**
     * 根據 jobId 查找對應的 VehicleObj
     */
    fun findByJobId(vehicleObjList: List<VehicleObj>?, jobId: String?): VehicleObj? {
        return if (!vehicleObjList.isNullOrEmpty() && jobId != null) {
            // If several vehicles share the jobId, the first one wins.
            vehicleObjList.firstOrNull { it.jobId == jobId }
        } else {
            null
        }
    }
}
