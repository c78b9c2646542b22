package dbx.weltavan.v9.car.constants

import com.google.android.gms.maps.model.LatLng

/**
 * 地圖共同的變數
 */
class MapConstants {

    companion object {

        // 初始化時的 Lat Lng 設定(*需剛好在台灣地區內)
        val MAP_INIT_LAT_LNG = LatLng(23.668089, 120.967346)
        // 地圖上的Zoom Level 等級
        const val MAP_ZOOM_LEVEL_1 = 17.0F // 高
        /**
         * Numbering does not follow zoom: level 2 (18) is the closest view, level 4 (14) the
         * widest.
         */
        const val MAP_ZOOM_LEVEL_2 = 18.0F
        const val MAP_ZOOM_LEVEL_3 = 15.0F // 低
        const val MAP_ZOOM_LEVEL_4 = 14.0F // 低
        const val MAP_INIT_ZOOM_LEVEL = 6.0F
        // 我的位置邊緣按鈕淡化
        const val MAP_MY_LOCATION_ICON_HINDE_ALPHA = 0.1F
        const val MAP_MY_LOCATION_ICON_VISIBLE_ALPHA = 1.0F

    }
}
