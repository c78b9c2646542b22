/*
 * Builds the startup paths under the "Loading" group: defaults, country codes, help page, car
 * picture info and app version check. Unlike the "AppApi" paths, these start with the group name.
 */
package dbx.weltavan.v9.base.network.path

class LoadingApiPath {
    companion object {
        /**
         * There is no leading slash, so each result starts with the bare group name, e.g.
         * LOADING_GET_DEFAULT is "Loading/GetDefault".
         */
        private const val LOADING = "Loading"
        private const val GET_DEFAULT = "/GetDefault"
        private const val GET_COUNTRY_CODE = "/GetCountryCode"
        /**
         * The constant name says HELPER but the segment is "/GetHelpPage", giving
         * "Loading/GetHelpPage".
         */
        private const val GET_HELPER_PAGE = "/GetHelpPage"
        private const val SEARCH_CAR_PIC_INFO = "/SearchCarPicInfo"
        private const val CHECK_APP_VERSION = "/CheckAppVersion"
        /**
         * 載入
         */

        /**
         * 預設
         */
        const val LOADING_GET_DEFAULT = "$LOADING${GET_DEFAULT}"

        /**
         * 預設
         */

        /**
         * 所有國碼
         */
        const val LOADING_COUNTRY_CODE = "$LOADING${GET_COUNTRY_CODE}"

        /**
         * 所有國碼
         */

        /**
         * 功能示範
         */
        const val LOADING_GET_HELPER_PAGE = "$LOADING${GET_HELPER_PAGE}"

        /**
         * 功能示範
         */

        /**
         * 車輛圖片資訊
         */
        const val LOADING_SEARCH_CAR_PIC_INFO = "$LOADING$SEARCH_CAR_PIC_INFO"

        /**
         * 車輛圖片資訊
         */

        /**
         * 檢查版本來更新
         */
        const val LOADING_CHECK_APP_VERSION = "$LOADING$CHECK_APP_VERSION"

        /**
         * 檢查版本來更新
         */

    }
}
