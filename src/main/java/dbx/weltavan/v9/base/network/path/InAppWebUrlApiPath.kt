/*
 * Gives the in-app browser URL path "Vendor/GetInAppWebUrl", which uses a "Vendor" prefix instead
 * of "AppApi".
 */
package dbx.weltavan.v9.base.network.path

class InAppWebUrlApiPath {
    companion object {
        private const val GET_IN_APP_WEB_URL = "/GetInAppWebUrl"
        /**
         * App內嵌瀏覽器
         */
        const val VENDOR_GET_IN_APP_WEB_URL = "Vendor${GET_IN_APP_WEB_URL}"

    }
}
