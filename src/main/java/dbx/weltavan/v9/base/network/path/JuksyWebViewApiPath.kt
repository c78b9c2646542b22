/*
 * Builds one path constant by joining the Vendor prefix with a private suffix, giving
 * VendorGetJuksyWebUrl.
 */
package dbx.weltavan.v9.base.network.path

/**
 * 提供內嵌網頁 Api Path
 */
class JuksyWebViewApiPath {

    companion object {
        private const val GET_JUKSY_WEB_URL = "/GetJuksyWebUrl"

        /**
         * Vendor取得JuksyWeb的url
         */
        const val VENDOR_GET_JUKSY_WEB_URL = "Vendor$GET_JUKSY_WEB_URL"
    }
}
