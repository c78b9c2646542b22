/*
 * Holds the one points path, built at compile time from two private segments as
 * "AppApi/Point/GetSettings".
 */
package dbx.weltavan.v9.base.network.path

class PointApiPath {
    companion object {
        private const val POINT = "/Point"
        private const val GET_SETTINGS = "/GetSettings"
        /**
         * 點數
         */

        /**
         * 現有點數
         */
        const val APP_API_POINT_GET_SETTINGS = "AppApi${POINT}${GET_SETTINGS}"

        /**
         * 現有點數
         */
    }
}
