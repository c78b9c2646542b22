/*
 * Defines four portrait endpoints that share the AppApi/CustPortrait base and differ only in their
 * last segment.
 */
package dbx.weltavan.v9.base.network.path

class CustPortraitApiPath {
    companion object {
        private const val CUST_PORTRAIT = "/CustPortrait"
        private const val EDIT = "/Edit"
        private const val DELETE = "/Delete"
        private const val VERSION = "/Version"
        private const val GET = "/Get"

        /**
         * For example this resolves to AppApi/CustPortrait/Edit, and the version path to
         * AppApi/CustPortrait/Version.
         */
        const val APP_API_CUST_PORTRAIT_EDIT = AppApiPath.APP_API + CUST_PORTRAIT + EDIT
        const val APP_API_CUST_PORTRAIT_DELETE = AppApiPath.APP_API + CUST_PORTRAIT + DELETE
        const val APP_API_CUST_PORTRAIT_VERSION = AppApiPath.APP_API + CUST_PORTRAIT + VERSION
        const val APP_API_CUST_PORTRAIT_GET = AppApiPath.APP_API + CUST_PORTRAIT + GET
    }
}
