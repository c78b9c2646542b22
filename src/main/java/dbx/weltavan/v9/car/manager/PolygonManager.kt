/*
 * Matches a map location, given as latitude/longitude plus an address id, against the polygon data
 * held in the application's shared bean. It uses the first match to draw suggested points and
 * polygon outlines, to flag blocked areas, or to pick a suggested drop-off landmark. Every public
 * check goes through findFirstMatchingPolygonData. That method first refreshes the cached polygon
 * list and the addrId-to-landmark map, then accepts a polygon when the point lies inside any of
 * its rings or when one of its landmarks carries the same addrId, optionally filtered by area
 * type. Only checkIsNeedDrawPolygon invokes the two drawing callbacks.
 */
package dbx.weltavan.v9.car.manager

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode
import dbx.weltavan.v9.base.model.enums.LandmarkLocationType
import dbx.weltavan.v9.base.model.enums.PolygonAreaType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.polygon.PolygonDataModel
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel

class PolygonManager(
    private val onDrawSuggestPoints: (ArrayList<SuggestPointModel>) -> Unit = {},
    private val onDrawPolygonPoints: (List<List<LatLng>>) -> Unit = {},
) {
    // Reassigned only by updatePolygonDataList, whose change check compares this reference itself
    // rather than its contents.
    private var polygonDataModelList: ArrayList<PolygonDataModel> = arrayListOf()
    // Holds landmarks from all polygons, keyed by addrId; a later landmark with the same addrId
    // overwrites an earlier one, and a null addrId is a usable key.
    private val suggestPointGeocodeObjMap: HashMap<String?, LandmarkGeocode> = hashMapOf()
    private val geoJsonManager = GeoJsonManager()

    init {
        updatePolygonDataList()
    }

    // Without a match it returns false and calls neither callback; with a match it draws suggest
    // points first, then the polygon rings only if latLngList is non-null, and returns true either
    // way.
    fun checkIsNeedDrawPolygon(
        pinnedInMapLat: Double,
        pinnedInMapLng: Double,
        addrId: String?,
    ): Boolean {
        val matchedModel = findFirstMatchingPolygonData(pinnedInMapLat, pinnedInMapLng, addrId)
            ?: return false
        parseSuggestPointList(matchedModel.landmarkGeocodes, addrId)
        matchedModel.latLngList?.let { onDrawPolygonPoints.invoke(it) }

        return true
    }

    /**
     * 檢查是否是封鎖區域（block areas）
     *
     * @param displayedAddress 地址物件，若為 null 則直接回傳 false
     * @return `true` 表示該地址屬於封鎖區域；
     *         `false` 表示允許正常使用
     */
    fun checkIsBlockArea(displayedAddress: GISGeocodeObj?): Boolean {
        val gisGeocodeObj = displayedAddress ?: return false
        // A missing lat or lng becomes 0.0 here, so such an address can still match through its
        // addrId alone.
        val matchedPolygonDataModel = findFirstMatchingPolygonData(
            gisGeocodeObj.lat ?: 0.0,
            gisGeocodeObj.lng ?: 0.0,
            gisGeocodeObj.addrId,
            intArrayOf(
                PolygonAreaType.BLOCK_AREA.value,
                PolygonAreaType.AIRPORT_CONTROL_AREA.value,
                PolygonAreaType.CTA_AIRPORT_CONTROL_AREA.value
            )
        )

        val lat = gisGeocodeObj.lat
        val lng = gisGeocodeObj.lng
        // Match by addrId first, then fall back to the landmark whose polygon contains the location
        val selectedLandmarkGeocode =
            with(matchedPolygonDataModel?.landmarkGeocodes ?: emptyList()) {
                firstOrNull { it.addrId == displayedAddress.addrId }
                    ?: firstOrNull { polygonDataModel ->
                        lat != null && lng != null &&
                            geoJsonManager.parsePolygonString(polygonDataModel.polygon)
                                ?.any { PolyUtil.containsLocation(lat, lng, it, true) } == true
                    }
            }

        // Only DROP_OFF_ONLY or UNAVAILABLE count as blocked; no matched polygon or no selected
        // landmark gives false.
        return selectedLandmarkGeocode?.locationType == LandmarkLocationType.DROP_OFF_ONLY.value ||
                selectedLandmarkGeocode?.locationType == LandmarkLocationType.UNAVAILABLE.value
    }

    // A null type, jump start or designated driver is never treated as blocked, before the address
    // is even looked at.
    fun checkIsBlockAreaWithCallCarType(displayedAddress: GISGeocodeObj?, callCarType: Int?): Boolean {
        if (callCarType == null ||
            callCarType == CallCarType.JUMP_START.value || callCarType == CallCarType.DESIGNATED_DRIVER.value
        ) {
            return false
        }
        if (displayedAddress == null) {
            return false
        }
        return checkIsBlockArea(displayedAddress)
    }


    /**
     * 檢查是否是轉運禁區（traffic control areas）
     *
     * @param newTarget 地址物件
     * @param isChineseAddress 是否為中文地址，為 null 時依地址內容判斷
     * @return 符合的建議下車點地址，找不到則為 null
     */
    fun checkSuggestionDropOff(
        newTarget: GISGeocodeObj,
        isChineseAddress: Boolean? = null,
    ): GISGeocodeObj? {
        val matchedPolygonDataModel = findFirstMatchingPolygonData(
            newTarget.lat ?: 0.0,
            newTarget.lng ?: 0.0,
            newTarget.addrId,
            intArrayOf(
                PolygonAreaType.TRAFFIC_CONTROL_AREA.value,
                PolygonAreaType.CTA_AIRPORT_CONTROL_AREA.value,
                PolygonAreaType.AIRPORT_CONTROL_AREA.value
            )
        ) ?: return null
        val lat = newTarget.lat
        val lng = newTarget.lng
        val selectedLandmarkGeocode =
            with(matchedPolygonDataModel.landmarkGeocodes ?: return null) {
                firstOrNull {
                    lat != null && lng != null &&
                        geoJsonManager.parsePolygonString(it.polygon)
                            ?.any { PolyUtil.containsLocation(lat, lng, it, true) } == true
                } ?: suggestPointGeocodeObjMap[newTarget.addrId]

            }
        // The detected value is used only when the caller passes null for isChineseAddress.
        val isIntTw = AddressResolutionUtil.isChineseAddress(newTarget.address)
        return selectedLandmarkGeocode?.toGISGeocodeObj(isChineseAddress ?: isIntTw)
    }

    fun checkIsInCTAAirportControlArea(newTarget: GISGeocodeObj): Boolean {
        val matchedPolygonDataModel = findFirstMatchingPolygonData(
            newTarget.lat ?: 0.0,
            newTarget.lng ?: 0.0,
            newTarget.addrId,
            intArrayOf(PolygonAreaType.CTA_AIRPORT_CONTROL_AREA.value)
        ) ?: return false

        return true
    }

    private fun findFirstMatchingPolygonData(
        pinnedInMapLat: Double,
        pinnedInMapLng: Double,
        addrId: String?,
        areaTypes: IntArray = intArrayOf()
    ): PolygonDataModel? {
        // Refreshing on every lookup keeps the matching in step with the shared bean.
        updatePolygonDataList()

        return polygonDataModelList.firstOrNull { polygonDataModel ->
            val isInPolygonArea = checkIsInPolygonArea(
                pinnedInMapLat,
                pinnedInMapLng,
                polygonDataModel.latLngList,
                polygonDataModel.landmarkGeocodes,
                addrId
            )
            // An empty areaTypes accepts any polygon, including one whose areaType is null; a
            // non-empty array rejects a null areaType.
            val matchesAreaType = areaTypes.isEmpty() ||
                (polygonDataModel.areaType?.let { areaTypes.contains(it) } == true)
            isInPolygonArea && matchesAreaType
        }
    }

    private fun parseSuggestPointList(
        landmarkGeocodes: List<LandmarkGeocode>?,
        addrId: String?
    ) {
        val suggestPointList = arrayListOf<SuggestPointModel>().apply {
            landmarkGeocodes?.forEach {
                add(
                    SuggestPointModel(
                        latLng = LatLng(it.lat ?: return@forEach, it.lng ?: return@forEach),
                        isSelected = addrId == it.addrId,
                        latLngList = geoJsonManager.parsePolygonString(it.polygon),
                        landmarkGeocode = it,
                    )
                )
            }
        }
        onDrawSuggestPoints.invoke(suggestPointList)
    }

    private fun checkIsInPolygonArea(
        pinnedInMapLat: Double,
        pinnedInMapLng: Double,
        polygonPointList: List<List<LatLng>>?,
        landmarkGeocodes: List<LandmarkGeocode>?,
        addrId: String?,
    ): Boolean {
        // Tests each ring separately with geodesic edges, so landing in any one ring counts as
        // inside.
        val isInsidePolygon = polygonPointList?.any { polygonPoints ->
            PolyUtil.containsLocation(pinnedInMapLat, pinnedInMapLng, polygonPoints, true)
        } == true

        // A null or empty landmark list gives false; otherwise a null addrId matches a landmark
        // whose addrId is also null.
        val isInSuggestPoint = if (landmarkGeocodes?.isEmpty() == true) {
            false
        } else {
            landmarkGeocodes?.any {
                it.addrId == addrId
            } == true
        }
        return isInsidePolygon || isInSuggestPoint
    }

    private fun updatePolygonDataList() {
        val newList = WeltaVanApplication.commonBean.polygonDataList
        // A new list instance from the bean triggers the rebuild, while changes made inside the
        // same list instance do not.
        if (polygonDataModelList !== newList) {
            // A null list from the bean becomes an empty list and a cleared map, so all checks
            // then find no match.
            polygonDataModelList = newList ?: ArrayList()
            suggestPointGeocodeObjMap.clear()
            polygonDataModelList.forEach {
                it.landmarkGeocodes?.forEach { landmark ->
                    suggestPointGeocodeObjMap[landmark.addrId] = landmark
                }
            }
        }
    }

}
