/*
 * Builds the quick-address list for the car-calling map by merging past rides from
 * RideRecordMapData with the user's favorite addresses into QuickSettingUIModel entries. Rides are
 * first reduced to one per pickup addrId. Rides that match a home, company or other favorite
 * become favorite entries stamped with the ride's book time, unmatched rides become RIDE_HISTORY
 * entries, and favorites with no matching ride are added as they are. The merged list is ordered
 * newest booking first. In the limited variant it is then reordered by distance from a current
 * point, when one is given, and cut to a count. Both list builders end by appending home or
 * company shortcuts that are still missing, plus one add/more entry, to a non-empty result.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.location.Location
import androidx.savedstate.SavedStateRegistryOwner
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.base.model.enums.QuickAddressSettingType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.model.QuickSettingUIModel
import dbx.weltavan.v9.mine.favor.manager.QuickSettingManager
import dbx.weltavan.v9.record.model.RideRecordMapData

object ParseSpecialDataUtil {
    /**
     * One shared instance, used to serialize and deserialize a favorite's GISGeocodeObj so that
     * each built entry holds its own copy before memoForDriver is set on it.
     */
    private val gson: Gson = Gson()

    /**
     * 查看是否有歷史訂單
     * 1. 有
     *      i. 抓出路線下的地址。扣除已經在 favorite List中的。
     *      ii. 取得以上，再排序
     *      iii. 檢查是否有家 / 公司，如果沒有就附上
     * 2. 沒有
     *      i. 直接從 favoriteList 中取得
     */
    fun parseFavoriteDataAndCallTaxiDataFromMapView(
        context: Context?,
        myFavoriteList: List<MyFavoriteAddressObj>?
    ): List<QuickSettingUIModel> {
        // A null record list leaves callTaxiDataObjs null, so the favorites-only branch below is
        // taken.
        val rideRecords = RideRecordMapData.getRideRecords()
        val resultList = arrayListOf<QuickSettingUIModel>()
        // distinctBy keeps only the first record for each pickup addrId, so its bookTime is the
        // one used later. For example, pickups A, B, A become A (first), B. All records with a
        // null pickup or null addrId collapse into one.
        var callTaxiDataObjs = rideRecords?.distinctBy { it.from?.addrId }
        if (!callTaxiDataObjs.isNullOrEmpty()) {
            //有 歷史
            val mergeList = arrayListOf<QuickSettingUIModel>()
            val cloneFavoriteList = myFavoriteList?.toMutableList()
            // The mapping list must be built before the ride-only list, because
            // prepareOnlyCallTaxiDataList drops every ride whose addrId already appears in it.
            val mappingList = prepareCallCarAndFavMappingList(context, cloneFavoriteList, callTaxiDataObjs)
            val callTaxiDataList = prepareOnlyCallTaxiDataList(mappingList, callTaxiDataObjs)
            // Favorites that match no ride pickup. If every favorite matches, or the list is null,
            // this still returns the two company/home placeholders from
            // transferFavoriteListToQuickSettingList.
            val favDataList = prepareOnlyFavDataList(context, callTaxiDataObjs, myFavoriteList?.toMutableList())
            //塞進來
            mergeList.addAll(mappingList)
            mergeList.addAll(callTaxiDataList)
            mergeList.addAll(favDataList)
            //追加
            resultList.addAll(
                mergeList.sortedBy { it.orderTimeUTCT }.reversed().toMutableList()
            )
        } else {
            //沒有歷史
            val cloneFavoriteList = myFavoriteList?.toMutableList()
            // Never empty: a null or empty favorite list becomes a company and a home placeholder.
            val favDataList = transferFavoriteListToQuickSettingList(context, cloneFavoriteList)
            resultList.addAll(favDataList)
        }
        //加入快速加入
        if (resultList.isNotEmpty()) {
            //如果家與公司沒有設定,再去塞
            if (!resultList.any { it.type == FavoriteType.HOME.value }) {
                resultList.add(
                    QuickSettingUIModel(
                        gisGeocodeObj = null,
                        name = context?.getString(R.string.favorite_pin_title_home),
                        type = QuickAddressSettingType.HOME.value
                    )
                )
            }
            if (!resultList.any { it.type == FavoriteType.COMPANY.value }) {
                resultList.add(
                    QuickSettingUIModel(
                        gisGeocodeObj = null,
                        name = context?.getString(R.string.favorite_pin_title_compony),
                        type = QuickAddressSettingType.COMPANY.value
                    )
                )
            }
            //新增位置
            resultList.add(
                QuickSettingUIModel(
                    gisGeocodeObj = GISGeocodeObj(null, null, null, null, null, null, null, null, null, 0),
                    name = WeltaVanApplication.context.getString(R.string.callCarFavoriteAdd_text_unKnown),
                    type = QuickAddressSettingType.MORE.value
                )
            )
        }
        return resultList
    }

    /**
     * Only a CallCarMapFragment owner leads to a QuickSettingManager being constructed with it.
     * The instance is not kept here, and any other owner is ignored.
     */
    fun initSaveInstance(registryOwner: SavedStateRegistryOwner) {
        when (registryOwner) {
            is CallCarMapFragment -> {
                QuickSettingManager(registryOwner)
            }
        }
    }

    /**
     * A negative limitCount keeps every entry, and zero keeps none. With zero, the result stays
     * empty and addFavorSettingModels then appends nothing.
     */
    fun parseLimitFavoriteDataAndCallTaxiData(
        context: Context?,
        myFavoriteList: List<MyFavoriteAddressObj>?,
        limitCount: Int,
        currentGISGeocodeObj: GISGeocodeObj?
    ): List<QuickSettingUIModel> {
        val rideRecords = RideRecordMapData.getRideRecords()
        val resultList = arrayListOf<QuickSettingUIModel>()
        var callTaxiDataObjs = rideRecords?.distinctBy { it.from?.addrId }
        if (!callTaxiDataObjs.isNullOrEmpty()) {
            //有 歷史
            val mergeList = arrayListOf<QuickSettingUIModel>()
            val cloneFavoriteList = myFavoriteList?.toMutableList()
            val mappingList = prepareCallCarAndFavMappingList(context, cloneFavoriteList, callTaxiDataObjs)
            val callTaxiDataList = prepareOnlyCallTaxiDataList(mappingList, callTaxiDataObjs)
            val favDataList = prepareOnlyFavDataList(context, callTaxiDataObjs, myFavoriteList?.toMutableList())
            //塞進來
            mergeList.addAll(mappingList)
            mergeList.addAll(callTaxiDataList)
            mergeList.addAll(favDataList)
            //再次進行加工，依當前點到各點的距離排序
            val sortedMergeList = checkLocationUpdatesToSortAddressList( //這裡要排序過
                mergeList.sortedBy { it.orderTimeUTCT }.reversed().toMutableList(),
                currentGISGeocodeObj
            )
            //追加
            if (limitCount >= 0) {
                resultList.addAll(
                    sortedMergeList.take(limitCount)
                )
            } else {
                resultList.addAll(
                    sortedMergeList
                )
            }
            //加入快速加入
            addFavorSettingModels(
                context,
                sortedMergeList,
                resultList
            )
        } else {
            //沒有歷史
            val cloneFavoriteList = myFavoriteList?.toMutableList()
            val favDataList =
                transferFavoriteListToQuickSettingList(context, cloneFavoriteList).toMutableList()
            //再次進行加工，依當前點到各點的距離排序
            val dataList = checkLocationUpdatesToSortAddressList(
                favDataList,
                currentGISGeocodeObj
            ) //這裡要排序過
            //塞入 List
            if (limitCount >= 0) {
                resultList.addAll(
                    dataList.take(limitCount)
                )
            } else {
                resultList.addAll(dataList)
            }
            //加入快速加入
            addFavorSettingModels(
                context,
                dataList,
                resultList
            )
        }
        return resultList
    }

    /**
     * Appends to quickSettingUIModelList in place and returns that same list. Both callers rely on
     * the in-place change and ignore the return value. Nothing is appended when the list is empty.
     */
    private fun addFavorSettingModels(
        context: Context?,
        resultList: List<QuickSettingUIModel>,
        quickSettingUIModelList: ArrayList<QuickSettingUIModel>,
        homeStringId: Int = R.string.super_app_pickup_btn_title_add_home,
        companyStringId: Int = R.string.super_app_pickup_btn_title_add_company,
        settingsStringId: Int = R.string.super_app_pickup_btn_title_add_favor
    ): List<QuickSettingUIModel> {
        //加入快速加入
        if (quickSettingUIModelList.isNotEmpty()) {
            //如果家與公司沒有設定,再去塞
            if (!resultList.any { it.type == FavoriteType.HOME.value }) {
                quickSettingUIModelList.add(
                    QuickSettingUIModel(
                        gisGeocodeObj = null,
                        name = context?.getString(homeStringId),
                        type = QuickAddressSettingType.HOME.value
                    )
                )
            }
            if (!resultList.any { it.type == FavoriteType.COMPANY.value }) {
                quickSettingUIModelList.add(
                    QuickSettingUIModel(
                        gisGeocodeObj = null,
                        name = context?.getString(companyStringId),
                        type = QuickAddressSettingType.COMPANY.value
                    )
                )
            }
            //加入快速加入
            quickSettingUIModelList.add(
                QuickSettingUIModel(
                    gisGeocodeObj = null,
                    name = context?.getString(settingsStringId),
                    type = QuickAddressSettingType.ADD_FAVORITE.value
                )
            )
        }
        return quickSettingUIModelList
    }

    /**
     * 只有喜愛列表
     */
    private fun prepareOnlyFavDataList(
        context: Context?,
        callTaxiDataObjs: List<RideRecordObj>,
        favoriteList: List<MyFavoriteAddressObj>?
    ): List<QuickSettingUIModel> {
        // Maps each ride's pickup addrId to its location. Only the keys are read, to test which
        // favorites were used as pickups.
        val favoriteMapData = linkedMapOf<String?, GISGeocodeObj?>()
        callTaxiDataObjs.forEach {
            favoriteMapData[it.from?.addrId] = it.from
        }
        // A favorite is kept only when its addrId equals no ride pickup key. A favorite with no
        // location has a null addrId and is dropped if any ride had a null pickup key.
        val onlyFavoriteList = favoriteList?.filter {
                favData ->
            favoriteMapData.none { rideData ->
                rideData.key == favData.gisGeocodeObj?.addrId }
        }?.toMutableList()
        return transferFavoriteListToQuickSettingList(
            context,
            onlyFavoriteList
        )
    }

    /**
     * 只有歷史訂單列表
     */
    private fun prepareOnlyCallTaxiDataList(
        mappingList: ArrayList<QuickSettingUIModel>,
        callTaxiDataObjs: List<RideRecordObj>
    ): ArrayList<QuickSettingUIModel> {
        // The addrIds of the favorite entries that matched rides. It can contain null when a
        // matched favorite has no location.
        val callTaxiMapData = mappingList.map { it.gisGeocodeObj?.addrId }
        // A ride is kept only when its pickup addrId does not match any location already in the
        // mapping list.
        val onlyCallTaxiList = callTaxiDataObjs.filter { !callTaxiMapData.contains(it.from?.addrId) }
        val onlyCallTaxiUIModelList = arrayListOf<QuickSettingUIModel>()
        onlyCallTaxiList.forEach {
            onlyCallTaxiUIModelList.add(
                QuickSettingUIModel(
                    gisGeocodeObj = it.from,
                    name = it.from?.displayTitle ?: "",
                    type = QuickAddressSettingType.RIDE_HISTORY.value,
                    orderTimeUTCT = it.bookTime
                )
            )
        }
        return onlyCallTaxiUIModelList
    }


    /**
     * 傳送喜愛列表 FavoriteList
     */
    private fun transferFavoriteListToQuickSettingList(
        context: Context?,
        favoriteList: List<MyFavoriteAddressObj>?
    ): List<QuickSettingUIModel> {
        // Null and empty input both produce the two placeholders, company first and home second,
        // each with no location.
        val favData = if (favoriteList.isNullOrEmpty()) {
            arrayListOf<QuickSettingUIModel>().apply {
                add(
                    QuickSettingUIModel(
                        gisGeocodeObj = null,
                        name = context?.getString(R.string.favorite_pin_title_compony),
                        type = QuickAddressSettingType.COMPANY.value
                    )
                )
                add(
                    QuickSettingUIModel(
                        gisGeocodeObj = null,
                        name = context?.getString(R.string.favorite_pin_title_home),
                        type = QuickAddressSettingType.HOME.value
                    )
                )
            }
        } else {
            favoriteList.map {
                QuickSettingUIModel(
                    gisGeocodeObj = it.gisGeocodeObj?.let { data ->
                        gson.fromJson(gson.toJson(data), GISGeocodeObj::class.java)
                    }?.apply {
                        memoForDriver = it.memo
                    },
                    name = getListLocationName(context, it.name, it.type),
                    type = it.type!!
                )
            }
        }
        return favData
    }

    /**
     * 處理 取出訂單與喜愛列表地址的重複資訊
     */
    private fun prepareCallCarAndFavMappingList(
        context: Context?,
        favoriteList: List<MyFavoriteAddressObj>?,
        callTaxiDataObjs: List<RideRecordObj>,
    ): ArrayList<QuickSettingUIModel> {
        //訂單 + 地址重疊的
        val newList = arrayListOf<QuickSettingUIModel>()
        //家 與 公司
        val home = favoriteList?.firstOrNull {
            it.type?.let { type -> FavoriteType.valueOf(type) } == FavoriteType.HOME
        }
        val company = favoriteList?.firstOrNull {
            it.type?.let { type -> FavoriteType.valueOf(type) } == FavoriteType.COMPANY
        }
        //其他
        val other = favoriteList?.filter {
            it.type?.let { type -> FavoriteType.valueOf(type) } == FavoriteType.OTHER
        }
        // Keyed by addrId. When two other-type favorites share an addrId, the later one overwrites
        // the earlier one.
        val otherConvertMap = other?.let { list ->
            linkedMapOf<String?, MyFavoriteAddressObj>().apply {
                list.forEach {
                    set(it.gisGeocodeObj?.addrId, it)
                }
            }
        }
        callTaxiDataObjs.forEach {
            // The home != null test is needed because a null home would otherwise compare null
            // with a ride's null pickup addrId and match. It also lets home be used without safe
            // calls below. Because pickups are distinct, home matches at most one ride.
            if (home?.gisGeocodeObj?.addrId == it.from?.addrId && home != null) {
                newList.add(
                    QuickSettingUIModel(
                        gisGeocodeObj = home.gisGeocodeObj?.let { data ->
                            gson.fromJson(gson.toJson(data), GISGeocodeObj::class.java)
                        }?.apply {
                            memoForDriver = home.memo
                        },
                        name = getListLocationName(context, home.name, home.type),
                        type = home.type!!,
                        orderTimeUTCT = it.bookTime
                    )
                )
            }
        }
        // Runs as a separate pass after home, so every home entry precedes every company entry,
        // and company entries precede other-type entries, before the caller re-sorts by time.
        callTaxiDataObjs.forEach {
            if (company?.gisGeocodeObj?.addrId == it.from?.addrId && company != null) {
                newList.add(
                    QuickSettingUIModel(
                        gisGeocodeObj = company.gisGeocodeObj?.let { data ->
                            gson.fromJson(gson.toJson(data), GISGeocodeObj::class.java)
                        }?.apply {
                            memoForDriver = company.memo
                        },
                        name = getListLocationName(context, company.name, company.type),
                        type = company.type!!,
                        orderTimeUTCT = it.bookTime
                    )
                )
            }
        }
        callTaxiDataObjs.forEach {
            // If one addrId belongs both to home or company and to an other-type favorite, the
            // ride yields one entry from each pass.
            if (otherConvertMap != null && it.from != null && otherConvertMap.containsKey(it.from?.addrId)) {
                val currentRideData = otherConvertMap[it.from?.addrId]
                if (currentRideData != null) {
                    newList.add(
                        QuickSettingUIModel(
                            gisGeocodeObj = currentRideData.gisGeocodeObj?.let { data ->
                                gson.fromJson(gson.toJson(data), GISGeocodeObj::class.java)
                            }?.apply {
                                memoForDriver = currentRideData.memo
                            },
                            name = getListLocationName(context, currentRideData.name, currentRideData.type),
                            type = currentRideData.type!!,
                            orderTimeUTCT = it.bookTime
                        )
                    )
                }
            }
        }
        return newList
    }

    private fun getListLocationName(context: Context?, name: String?, listType: Int?): String? {
        // A null type falls to the else branch and returns the stored name. Home and company
        // always show the localized title instead of the stored name.
        return when (listType?.let { FavoriteType.valueOf(it) }) {
            FavoriteType.HOME -> {
                context?.getString(R.string.favorite_pin_title_home)
            }
            FavoriteType.COMPANY -> {
                context?.getString(R.string.favorite_pin_title_compony)
            }
            else -> {
                name
            }
        }
    }

    /**
     * 根據當前點進行計算，更新標記點排序
     * 並且根據距離計算進行排序，距離越近的點排越前面
     */
    private fun checkLocationUpdatesToSortAddressList(
        addrObjList: MutableList<QuickSettingUIModel>,
        currentGISGeocodeObj: GISGeocodeObj?
    ): MutableList<QuickSettingUIModel> {
        // With no current point, the list comes back in its incoming order.
        if (currentGISGeocodeObj == null) return addrObjList
        if (addrObjList.size > 1) {
            // Sorts the given list in place, ascending by meters, so the nearest entry comes
            // first. An entry without a location, such as a placeholder, is measured from latitude
            // 0.0 and longitude 0.0. The same 0.0 fallback applies to a current point that lacks
            // coordinates.
            addrObjList.sortBy {
                // Location.distanceBetween writes the distance in meters into index 0 of this
                // array.
                val distance = FloatArray(1)
                Location.distanceBetween(
                    it.gisGeocodeObj?.lat ?: 0.0,
                    it.gisGeocodeObj?.lng ?: 0.0,
                    currentGISGeocodeObj.lat ?: 0.0,
                    currentGISGeocodeObj.lng ?: 0.0,
                    distance
                )
                distance[0]
            }
        }
        return addrObjList
    }
}
