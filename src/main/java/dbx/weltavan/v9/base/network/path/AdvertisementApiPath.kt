/*
 * Builds the compile-time endpoint path AppApi/Advertisement/Get by joining the shared AppApi
 * prefix with two private segments.
 */
package dbx.weltavan.v9.base.network.path

class AdvertisementApiPath {
    companion object {
        private const val ADVERTISEMENT = "/Advertisement"
        private const val GET = "/Get"
        const val APP_API_ADVERTISEMENT_GET = AppApiPath.APP_API + ADVERTISEMENT + GET
    }
}
