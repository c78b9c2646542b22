/*
 * Holds the single life info path, built at compile time as "AppApi/Life/GetLifeInfo".
 */
package dbx.weltavan.v9.base.network.path

class LifeApiPath {
    companion object {
        /**
         * This is a separate segment from the "/Life55688" used by the housekeeping paths.
         */
        private const val LIFE = "/Life"
        private const val GET_LIFE_INFO = "/GetLifeInfo"
        /**
         * 生活
         */

        /**
         * 取得生活資訊
         */
        const val APP_API_LIFE_GET_LIFE_INFO = "AppApi${LIFE}${GET_LIFE_INFO}"
    }
}
