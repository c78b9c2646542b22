/*
 * Builds the landmark and place lookup paths, each made of "AppApi", then "/Landmarks", then one
 * endpoint segment, e.g. "AppApi/Landmarks/PickUpPoint". Private constants hold the segments.
 * Public const vals hold the joined strings and are inlined into callers at compile time.
 */
package dbx.weltavan.v9.base.network.path

/**
 * The private LANDMARK constant holds the plural "/Landmarks", so every path here contains the
 * plural form even though the constant name is singular.
 */
class LandmarksApiPath {
    companion object {
        private const val LANDMARK = "/Landmarks"
        private const val PICK_UP_POINT = "/PickUpPoint"
        private const val DROP_POINT = "/DropPoint"
        private const val AIRPORTS = "/Airports"
        private const val SUGGESTED_PICK_UP_POINT = "/SuggestedPickUpPoint"
        /**
         * The "V2" is part of the segment text, so the finished path is
         * "AppApi/Landmarks/ConvexPolygonV2".
         */
        private const val CONVEX_POLYGON_V2 = "/ConvexPolygonV2"
        /**
         * Both Google place paths sit under the same "AppApi/Landmarks" prefix as the others, e.g.
         * "AppApi/Landmarks/GooglePlaceAutocomplete" and "AppApi/Landmarks/GooglePlaceDetails".
         */
        private const val GOOGLE_PLACE_AUTOCOMPLETE = "/GooglePlaceAutocomplete"
        private const val GOOGLE_PLACE_DETAILS = "/GooglePlaceDetails"
        private const val PLACE_LIST = "/PlaceList"
        /**
         * 地標
         */

        /**
         * 上車點
         */
        const val APP_API_LANDMARK_PICK_UP_POINT = "AppApi${LANDMARK}${PICK_UP_POINT}"
        /**
         * 上車點
         */

        /**
         * 下車點
         */
        const val APP_API_LANDMARK_DROP_POINT = "AppApi${LANDMARK}${DROP_POINT}"

        /**
         * 下車點
         */

        const val APP_API_LANDMARK_AIRPORTS = "AppApi${LANDMARK}${AIRPORTS}"


        /**
         * 推薦上車點
         */
        const val APP_API_LANDMARK_SUGGESTED_PICK_UP_POINT = "AppApi${LANDMARK}${SUGGESTED_PICK_UP_POINT}"

        /**
         * 推薦上車點
         */

        /**
         * 凸多邊形
         */
        const val APP_API_LANDMARK_CONVEX_POLYGON_V2 = "AppApi${LANDMARK}${CONVEX_POLYGON_V2}"

        /**
         * 凸多邊形
         */

        /**
         * Google地圖
         */
        const val APP_API_LANDMARK_GOOGLE_PLACE_AUTOCOMPLETE = "AppApi${LANDMARK}${GOOGLE_PLACE_AUTOCOMPLETE}"

        /**
         * Google地圖
         */

        /**
         * Google地圖
         */
        const val APP_API_LANDMARK_GOOGLE_PLACE_DETAILS = "AppApi${LANDMARK}${GOOGLE_PLACE_DETAILS}"

        /**
         * Google地圖
         */

        /**
         * 取地址
         */
        const val APP_API_LANDMARK_PLACE_LIST = "AppApi${LANDMARK}${PLACE_LIST}"

        /**
         * 取地址
         */
    }
}
