package dbx.weltavan.v9.car

import android.app.Activity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddressEditClicked
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.MarkerManager

// This file shows part 6 of 9 of the CallCarMapFragment class. This part handles
// placing quote and call-car markers on the map, fitting the camera to them, and
// applying map padding. The members it uses from other parts are:
//   val binding: FragmentCallcarmapBinding
//   val commonBean: CommonBean
//   fun moveMapCamera(addressLatLng: LatLng, zoomLevel: Float)
//   fun fromRideSettingToChoose(b: Boolean? = null, obj: GISGeocodeObj? = null, obj1: GISGeocodeObj? = null)
//   private fun runJapanCallCarMarkers(editRecyclerModelList: List<EditAddedViewModel>, fragment: CallCarMapFragment, googleMap: GoogleMap)
//   private fun goToCallCarChoose(editRecyclerModelList: List<EditAddedViewModel>, chooseCarStatus: Boolean)
//   fun checkPageOn(): Int
//   enum class PageType
open class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {
    companion object {
        @JvmStatic
        fun newInstance(): CallCarMapFragment {
            return CallCarMapFragment()
        }
    }

    /**
     * Holds the markers of the latest draw only; it is cleared together with googleMap.clear().
     */
    private val currentMarkerList: MutableList<Marker> = mutableListOf()
    private var bottomPadding = 0
    // 讓 padding 底部再往上縮（dp 轉成像素會在用到的地方進行）
    private val extraBottomSpacing =  0

    private fun addQuoteMarker(gisGeocodeObj: GISGeocodeObj) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            val boardingAddress = gisGeocodeObj.locationTitleForDisplay ?: gisGeocodeObj.address
            val builder = LatLngBounds.Builder()
            // 這個 function 被呼叫時，要先清除原本地圖上的 marker，不管有沒有
            googleMap.clear()

            // 檢查當前環境是否為 Activity
            if (context != null && context is Activity) {
                // 調用 MainMapManager 中的函數
                MainMapManager.addMarker(
                    context as Activity,
                    googleMap,
                    MarkerManager.MarkerConfig(
                        // 設置 marker 的位置、資源類型、顯示類型等屬性
                        position = LatLng(gisGeocodeObj.lat!!, gisGeocodeObj.lng!!),
                        resourceId = MarkerManager.getResourceType(gisGeocodeObj),
                        markerType = MarkerManager.MarkerStyleType.BOARDING.value,
                        serviceType = commonBean.currentCallCarType,
                        needCheckCarExist = true,
                        labelText = boardingAddress ?: ""
                    )
                ) { marker ->
                    marker?.let { rwMarker ->
                        // 包含 marker 到地圖範圍
                        rwMarker.position?.let { latLng ->
                            builder.include(latLng)
                        }
                    }
                }
            }

            // 嘗試移動地圖至新的位置
            try {
                // If no marker has been included when this runs, build() throws and the catch
                // below leaves the camera where it is.
                val bounds = builder.build()
                val widthPixels = resources.displayMetrics.widthPixels
                // The box height is the screen height minus the ride settings view; e.g. 2400 -
                // 800 gives 1600 px.
                val padding =
                    (resources.displayMetrics.heightPixels - binding.viewRideSettings.height)

                // The padding is 15 % of the screen width, e.g. 162 px on 1080 px.
                val cu = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    widthPixels,
                    padding,
                    (resources.displayMetrics.widthPixels * 0.15).toInt()
                )
                // 處理單點球
                if (bounds.northeast == bounds.southwest) {
                    // For a single point, the camera first jumps to zoom 18; the bounds animation
                    // below is still issued afterwards.
                    moveMapCamera(bounds.center, 18F)
                }
                googleMap.animateCamera(cu)
            } catch (e: Exception) {
                // 沒有任何 marker 時無法建立範圍，略過
            }

            // Returning true stops the map's default marker handling, such as centring on the
            // marker and opening an info window.
            googleMap.setOnMarkerClickListener {
                fromRideSettingToChoose()
                true
            }
        }
    }

    /**
     * Insurance shows only for ACTIVE; a null status hides it, but null is still passed on below.
     */
    override fun setInsuranceStatus(subscriptionStatus: Int?) {
        binding.viewRideSettings.showInsuranceView(
            (subscriptionStatus != null && subscriptionStatus == SubscriptionStatusEnum.ACTIVE.value)
        )
        binding.viewRideSettings.setSubscriptionStatus(subscriptionStatus)
    }

    private fun addQuoteMarker(editRecyclerModelList: List<EditAddedViewModel>) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // 這個 function 被呼叫時，要先清除原本地圖上的 marker，不管有沒有
            googleMap.clear()

            val builder = LatLngBounds.Builder()

            var widthOffset = 0
            // 清空現在目前的
            currentMarkerList.clear()

            editRecyclerModelList.forEachIndexed { index, it ->
                val locationInfo = it.locationInfo
                if (locationInfo != null) {
                    val boardingAddress =
                        if (locationInfo.locationTitleForDisplay != null) {
                            locationInfo.locationTitleForDisplay
                        } else {
                            // 解析地址取得顯示文字
                            AddressResolutionUtil.addressResolution(locationInfo.address).others
                        }
                    // 檢查當前環境是否為 Activity
                    if (context != null && context is Activity) {
                        // 調用 MainMapManager 中的函數
                        MainMapManager.addMarker(
                            context as Activity,
                            googleMap,
                            MarkerManager.MarkerConfig(
                                // 設置 marker 的位置、資源類型、顯示類型等屬性
                                position = LatLng(
                                    locationInfo.lat!!,
                                    locationInfo.lng!!
                                ),
                                resourceId = MarkerManager.getResourceType(locationInfo),
                                markerType = it.textRidingStats,
                                serviceType = commonBean.currentCallCarType,
                                needCheckCarExist = true,
                                labelText = boardingAddress ?: (locationInfo.address ?: "")
                            ),
                            { _, width ->
                                // 剛好 2 個 marker 時，扣掉 marker 寬度的一半
                                if (editRecyclerModelList.size == 2) {
                                    // The offset grows only when there are exactly two entries;
                                    // two 200 px wide markers give 200, so a 1080 px screen yields
                                    // a 880 px box and 132 px padding.
                                    widthOffset += width / 2
                                }
                            }
                        ) { marker ->
                            marker?.let { rwMarker ->
                                // 添加 marker 到列表中
                                currentMarkerList.add(rwMarker)
                                // The tag holds the index in editRecyclerModelList, which also
                                // counts entries without a location, not the position in
                                // currentMarkerList.
                                rwMarker.tag = index
                                // 包含 marker 到地圖範圍
                                rwMarker.position?.let { latLng ->
                                    builder.include(latLng)
                                }
                            }
                        }
                    }
                }
            }

            // 嘗試移動地圖至新的位置
            try {
                val bounds = builder.build()
                // 設置要移動的相
                // 機到這些標記的緯度經度範圍
                // 地標中心 + 消除掉最大的圖示的一半

                val widthPixels = resources.displayMetrics.widthPixels

                // The box height is 70 % of the screen height, e.g. 1680 px on a 2400 px screen.
                val padding = (resources.displayMetrics.heightPixels * (0.7f)).toInt()

                val cu = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    // 畫面寬度 - 物件寬度 - 外距
                    widthPixels - widthOffset,
                    padding,
                    ((widthPixels - widthOffset) * 0.15).toInt()
                )
                // 處理單點球
                if (bounds.northeast == bounds.southwest) {
                    moveMapCamera(bounds.center, 18F)
                }
                googleMap.animateCamera(cu)
            } catch (e: Exception) {
                // 沒有任何 marker 時無法建立範圍，略過
            }

            googleMap.setOnMarkerClickListener { marker ->
                // 获取 Marker 的 tag
                val tag = marker.tag as? Int ?: 0

                // 检查索引是否有效
                if (tag in editRecyclerModelList.indices) {
                    setMixpanelEventForAddressEditClicked(
                        commonBean.currentCallCarType, editRecyclerModelList[tag].textRidingStats
                    )
                    // Only boarding and drop-off markers navigate; any other type just logs the
                    // event and clears the map.
                    when (editRecyclerModelList[tag].textRidingStats) {
                        MarkerManager.MarkerStyleType.BOARDING.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = true)
                        }
                        MarkerManager.MarkerStyleType.DROP_OFF.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = false)
                        }
                    }
                    // Clearing happens only after a valid tag has been handled.
                    googleMap.clear()
                }
                // 返回 true 表示事件已被處理
                true
            }
        }
    }

    private fun addQuoteMarkerForRideSettingFragment(editRecyclerModelList: List<EditAddedViewModel>) {
        // 如果在上車確認頁，不要再畫 marker
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
            return
        }
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // 取得地圖時再檢查一次目前頁面
            if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
                // The map arrives later, and the page may have switched to pickup confirm in the
                // meantime.
                return@getMapAsync
            }

            // 這個 function 被呼叫時，要先清除原本地圖上的 marker，不管有沒有
            googleMap.clear()

            val builder = LatLngBounds.Builder()
            // 最高的 marker 高度
            var allMarkerHeight = 0
            // 最大的 marker 半寬
            var allMarkerHalfWidth = 0
            // 清空現在目前的
            currentMarkerList.clear()

            // 計算需要添加的標記數量
            val totalMarkers = editRecyclerModelList.count { it.locationInfo != null }
            var addedCount = 0

            editRecyclerModelList.forEachIndexed { index, it ->
                val locationInfo = it.locationInfo
                if (locationInfo != null) {
                    val boardingAddress =
                        if (locationInfo.locationTitleForDisplay != null) {
                            locationInfo.locationTitleForDisplay
                        } else {
                            // 解析地址取得顯示文字
                            AddressResolutionUtil.addressResolution(locationInfo.address).others
                        }
                    // 檢查當前環境是否為 Activity
                    if (context != null && context is Activity) {
                        val config =
                            MarkerManager.MarkerConfig(
                                // 設置 marker 的位置、資源類型、顯示類型等屬性
                                position = LatLng(
                                    locationInfo.lat!!,
                                    locationInfo.lng!!
                                ),
                                resourceId = MarkerManager.getResourceType(locationInfo),
                                markerType = it.textRidingStats,
                                serviceType = commonBean.currentCallCarType,
                                needCheckCarExist = true,
                                labelText = boardingAddress ?: (locationInfo.address ?: "")
                            )

                        MainMapManager.addMarker(
                            context as Activity,
                            googleMap,
                            config,
                            { viewHeight, width ->
                                // 記錄最高的 marker 高度與最大的半寬
                                if (viewHeight > allMarkerHeight) allMarkerHeight = viewHeight
                                val half = width / 2
                                if (half > allMarkerHalfWidth) allMarkerHalfWidth = half
                            }
                        ) { marker ->
                            marker?.let { rwMarker ->
                                // 添加 marker 到列表中
                                currentMarkerList.add(rwMarker)
                                rwMarker.tag = index
                                // 包含 marker 到地圖範圍
                                rwMarker.position?.let { latLng ->
                                    builder.include(latLng)
                                }
                            }

                            // Every callback counts, even one with a null marker, so the camera
                            // waits until each located entry has answered, and it runs only once.
                            addedCount++

                            // 當所有的標記都添加完成後，移動地圖
                            if (addedCount == totalMarkers && currentMarkerList.isNotEmpty()) {
                                moveCameraAfterMarkersReady(
                                    googleMap = googleMap,
                                    builder = builder,
                                    allMarkerHeight = allMarkerHeight,
                                    allMarkerHalfWidth = allMarkerHalfWidth
                                )
                            }
                        }
                    }
                }
            }

            // When no entry has a location, no marker exists and the click listener is left
            // unchanged.
            if (totalMarkers == 0) return@getMapAsync

            googleMap.setOnMarkerClickListener { marker ->
                // 获取 Marker 的 tag
                val tag = marker.tag as? Int ?: 0

                // 检查索引是否有效
                if (tag in editRecyclerModelList.indices) {
                    setMixpanelEventForAddressEditClicked(
                        commonBean.currentCallCarType, editRecyclerModelList[tag].textRidingStats
                    )
                    when (editRecyclerModelList[tag].textRidingStats) {
                        MarkerManager.MarkerStyleType.BOARDING.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = true)
                        }
                        MarkerManager.MarkerStyleType.DROP_OFF.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = false)
                        }
                    }
                    googleMap.clear()
                }
                // 返回 true 表示事件已被處理
                true
            }
        }
    }

    private fun moveCameraAfterMarkersReady(
        googleMap: GoogleMap,
        builder: LatLngBounds.Builder,
        allMarkerHeight: Int,
        allMarkerHalfWidth: Int
    ) {
        // build() throws when no point was included, so an empty builder ends here without
        // touching padding or camera.
        val bounds = runCatching { builder.build() }.getOrNull() ?: return

        val fragmentWidth = binding.myMapView.mapview.width
        val fragmentHeight = binding.myMapView.mapview.height

        // 計算有效的上下邊距，確保不會小於0
        val screenUtil = ScreenUtil()
        // Top room is the tallest marker plus the status bar, so a label drawn above the
        // northernmost point is not hidden.
        val topPadding = maxOf(allMarkerHeight + screenUtil.getStatusBarHeight(resources), 0)
        // 底部加上額外間距，並且不小於 0
        val bottomPadding = maxOf(this@CallCarMapFragment.bottomPadding + extraBottomSpacing.dpToPx(), 0)

        // Each side is capped at (width - 1) / 2 so left plus right stays below the map width; on
        // a 1080 px map each side is at most 539 px.
        val edge = allMarkerHalfWidth.coerceIn(0, maxOf((fragmentWidth - 1) / 2, 0))
        // The top padding is clamped first and the bottom gets only what remains, so the two never
        // add up to the map height; e.g. height 2000 and top 300 allow a bottom of at most 1699.
        val clampedTopPadding = topPadding.coerceIn(0, maxOf(fragmentHeight - 1, 0))
        val clampedBottomPadding = bottomPadding.coerceIn(0, maxOf(fragmentHeight - 1 - clampedTopPadding, 0))

        googleMap.setPadding(edge, clampedTopPadding, edge, clampedBottomPadding)

        // 執行動畫
        kotlin.runCatching {
            // All markers on one spot give a zero-size box, so that point is shown at zoom 18
            // instead of fitting bounds.
            val cu = if (bounds.northeast == bounds.southwest) {
                CameraUpdateFactory.newLatLngZoom(bounds.center, 18f)
            } else {
                // Padding is 0 here because setPadding above already reserves the edges for marker
                // size, status bar and bottom spacing.
                CameraUpdateFactory.newLatLngBounds(bounds, 0)
            }
            googleMap.animateCamera(cu)
        }.onFailure {
            // 如果 newLatLngBounds 失敗，使用備用方案
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(bounds.center, 18f)
            )
        }
        // The marker-sized edges and top were only for this animation; after it is issued, only
        // the bottom padding stays on the map.
        googleMap.setPadding(0, 0, 0, clampedBottomPadding)
    }

    private fun addJapanCallCarMarkers(editRecyclerModelList: List<EditAddedViewModel>) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            runJapanCallCarMarkers(editRecyclerModelList, this@CallCarMapFragment, googleMap)
        }
    }
}
