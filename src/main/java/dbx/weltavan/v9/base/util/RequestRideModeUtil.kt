/*
 * Builds lists of OrderInfoSvcType integer modes for each CallCarType and merges them with server
 * fare rows. getRequestRideModeList is the base source: the preload list and the managed fare list
 * both start from it. getManagedList joins that local list with an optional server list through
 * compareLocalFareAndServerFareList, which fills null isEnable and isDisplay flags in place, then
 * keeps only displayed rows. getRequestRideSettingsModeList works from raw integers instead,
 * turning them into one or two modes for the ride settings.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.enums.JobService
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportDiversifiedBusiness
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportDiversifiedComfort
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportDiversifiedLuxury
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.AirportTaxi
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.Assist
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DesignatedDriver
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DesignatedDriverForHour
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedBaby
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedBusiness
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedComfort
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.DiversifiedLuxury
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.FastPriority
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.GreenEnergy
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.JumpStart
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.Moving
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.Pet
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.PriorityDiversified
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.PriorityTaxi
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType.Taxi
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

/**
 * In getPreloadModeList, distinct keeps the first occurrence, so the default order stays first and
 * remote modes not already present are added at the end; zero and negative remote entries are
 * dropped.
 */
object RequestRideModeUtil {
    /**
     * 預載模式清單生成：預設清單加上有效（大於0）的遠端設定模式，並去除重複
     */
    fun getPreloadModeList(remoteConfigModes: List<Int>): ArrayList<Int> = ArrayList(
        (getRequestRideModeList(null) + remoteConfigModes)
            .filter { it > 0 }
            .distinct()
    )

    /**
     * App Mode清單生成 (App邏輯)
     */
    fun getRequestRideModeList(
        currentCallCarType: CallCarType?,
        isDefaultData: Boolean? = false,
    ): ArrayList<Int> = when (currentCallCarType) {
        //預設顯示內容
        null ->
            arrayListOf(
                FastPriority.value,
                Taxi.value,
                PriorityTaxi.value,
                PriorityDiversified.value,
                Pet.value,
                DiversifiedComfort.value,
                DiversifiedLuxury.value,
                DiversifiedBusiness.value,
                DiversifiedBaby.value,
                AirportTaxi.value,
                AirportDiversifiedComfort.value,
                AirportDiversifiedLuxury.value,
                AirportDiversifiedBusiness.value,
                DesignatedDriver.value,
                DesignatedDriverForHour.value,
                GreenEnergy.value,
                Assist.value,
                Moving.value,
                JumpStart.value
            )
        //TAXI Type
        CallCarType.TAXI -> arrayListOf(
            FastPriority.value,
            Taxi.value,
            DiversifiedComfort.value,
            DiversifiedLuxury.value,
            DiversifiedBusiness.value,
            DiversifiedBaby.value,
            GreenEnergy.value,
        )
        //BOOKING_TAXI Type
        CallCarType.BOOKING_TAXI -> arrayListOf(
            Taxi.value,
            DiversifiedComfort.value,
            DiversifiedLuxury.value,
            DiversifiedBusiness.value,
            DiversifiedBaby.value,
            GreenEnergy.value,
        )
        //AIRPORT TAXI Type
        CallCarType.AIRPORT_TAXI -> {
            arrayListOf(
                AirportTaxi.value,
                AirportDiversifiedComfort.value,
                AirportDiversifiedLuxury.value,
                AirportDiversifiedBusiness.value
            )
        }
        //DESIGNATED_DRIVER Type
        CallCarType.DESIGNATED_DRIVER -> {
            arrayListOf(
                DesignatedDriver.value
            ).apply {
                // Only an explicit false adds the hourly mode; a null isDefaultData leaves
                // DESIGNATED_DRIVER with one mode.
                if (isDefaultData == false)
                    add(DesignatedDriverForHour.value)
            }
        }
        //Assist Type
        CallCarType.ASSIST -> {
            arrayListOf(
                Assist.value
            )
        }
        //Moving Type
        CallCarType.MOVING -> {
            arrayListOf(
                Moving.value
            )
        }
        //Jump Start Type
        CallCarType.JUMP_START -> {
            arrayListOf(
                JumpStart.value
            )
        }
        //Diversified Taxi
        CallCarType.DIVERSIFIED_TAXI -> {
            arrayListOf(
                DiversifiedComfort.value,
                DiversifiedLuxury.value,
                DiversifiedBusiness.value,
                DiversifiedBaby.value,
            )
        }
    }

    //整合本地與後端的預估車資清單，只保留顯示項目
    fun getManagedList(
        hasDropOffAddress: Boolean,
        serverList: List<EstimatedFaresObj>?,
        callCarType: CallCarType?
    ): ArrayList<EstimatedFaresObj> {
        // The default isDefaultData of false applies here, so DESIGNATED_DRIVER gives both driver
        // modes and a null type gives the full default list.
        val localList = getRequestRideModeList(callCarType)
        val aggregateList = ArrayList<EstimatedFaresObj>()
        // With a drop-off address and no server reply, the local modes are shown directly. For
        // TAXI, FastPriority and GreenEnergy are hidden, so five modes are returned: Taxi and the
        // four Diversified modes.
        if (hasDropOffAddress && serverList == null)
            localList.run {
                localList.forEach { item ->
                    when (item) {
                        FastPriority.value, GreenEnergy.value ->
                            aggregateList.add(
                                EstimatedFaresObj(
                                    mode = item,
                                    isDisplay = false
                                )
                            )
                        else ->
                            aggregateList.add(
                                EstimatedFaresObj(
                                    mode = item,
                                    isDisplay = true
                                )
                            )
                    }
                }
            }
        else
            compareLocalFareAndServerFareList(localList, serverList, aggregateList)
        // Rows whose isDisplay is false or null are removed, including rows with a null mode,
        // which the defaulting pass skips.
        return aggregateList.filter { it.isDisplay == true } as ArrayList<EstimatedFaresObj>
    }

    //用於佔位與後端資料做隔離
    private fun compareLocalFareAndServerFareList(
        localList: ArrayList<Int>,
        serverList: List<EstimatedFaresObj>?,
        aggregateList: ArrayList<EstimatedFaresObj>
    ) {
        // These placeholders carry only a mode. The defaulting pass below fills their flags, so
        // without a server list the result matches the drop-off branch. When the server list is
        // not empty, local modes missing from it are not added.
        if (serverList.isNullOrEmpty())
            localList.forEach { item -> aggregateList.add(EstimatedFaresObj(mode = item)) }
        // A server row is kept whole only if its mode is in the local list and it is displayed.
        // Otherwise only its mode is carried over, marked hidden when the mode is not local or the
        // server hides it.
        serverList?.forEach { serverItem ->
            if (localList.contains(serverItem?.mode) && serverItem?.isDisplay == true)
                // The server's own object is added, not a copy, so the defaulting pass below
                // changes the caller's row.
                aggregateList.add(serverItem)
            else
                aggregateList.add(
                    EstimatedFaresObj(
                        mode = serverItem?.mode,
                        isDisplay = if (localList.contains(serverItem?.mode)) serverItem?.isDisplay else false
                    )
                )
        }
        // Fills in only flags that are null, so values set by the server are kept.
        aggregateList.forEach {
            if (it.mode == null) return@forEach
            // FastPriority and GreenEnergy default to disabled and hidden, and every other mode to
            // enabled and shown. A server row for Taxi with a null isDisplay therefore ends up
            // shown.
            if (it.mode == FastPriority.value || it.mode == GreenEnergy.value) {
                it.isEnable = it.isEnable ?: false
                it.isDisplay = it.isDisplay ?: false
            } else {
                it.isEnable = it.isEnable ?: true
                it.isDisplay = it.isDisplay ?: true
            }
        }
    }


    /**
     * App Mode清單生成 (App邏輯)
     */
    fun getRequestRideSettingsModeList(
        currentCallCarType: Int?,
        jobService: Int?,
    ): List<Int> {
        val modeList = mutableListOf<Int>()
        // Both integers are mapped to enums before conversion; the result is null when
        // OrderInfoSvcType.convertFrom finds no match.
        val currentOrderInfoSvcType = OrderInfoSvcType.convertFrom(
            callCarType = currentCallCarType?.let { CallCarType.Companion.valueOf(it) },
            jobService = jobService?.let { JobService.Companion.valueOf(it) }
        )?.value

        when {
            // Airport keeps the converted mode, such as a diversified airport mode, and falls back
            // to AirportTaxi when conversion gives null.
            currentCallCarType == CallCarType.AIRPORT_TAXI.value -> {
                modeList.add(currentOrderInfoSvcType ?: OrderInfoSvcType.AirportTaxi.value)
            }
            // The converted mode is ignored here; both driver modes are always listed.
            currentCallCarType == CallCarType.DESIGNATED_DRIVER.value -> {
                modeList.addAll(
                    listOf(
                        OrderInfoSvcType.DesignatedDriver.value,
                        OrderInfoSvcType.DesignatedDriverForHour.value
                    )
                )
            }
            currentCallCarType == CallCarType.ASSIST.value -> {
                modeList.add(OrderInfoSvcType.Assist.value)
            }
            currentCallCarType == CallCarType.MOVING.value -> {
                modeList.add(OrderInfoSvcType.Moving.value)
            }
            currentCallCarType == CallCarType.JUMP_START.value -> {
                modeList.add(OrderInfoSvcType.JumpStart.value)
            }
            else -> {
                // This covers TAXI, BOOKING_TAXI, DIVERSIFIED_TAXI, a null type and any other
                // integer; it falls back to Taxi.
                modeList.add(currentOrderInfoSvcType ?: OrderInfoSvcType.Taxi.value)
            }
        }
        // The list holds exactly one mode, except for DESIGNATED_DRIVER, which gives two.
        return modeList
    }
}
