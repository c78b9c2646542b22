/*
 * Holds the relative API path AppApi/ShareRoute/GetUrl, built from two private segments at compile
 * time.
 */
package dbx.weltavan.v9.base.network.path

class ShareRouteApiPath {
    companion object {
        private const val SHARE_ROUTE = "/ShareRoute"
        private const val GET_URL = "/GetUrl"

        const val APP_API_SHARE_ROUTE_GET_URL = "AppApi$SHARE_ROUTE$GET_URL"
    }
}
