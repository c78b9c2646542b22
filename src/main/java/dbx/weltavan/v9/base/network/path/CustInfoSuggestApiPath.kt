/*
 * Builds AppApi/CustInfo/Suggest with its own copy of the /CustInfo segment, so editing one class
 * leaves the other's path unchanged.
 */
package dbx.weltavan.v9.base.network.path

class CustInfoSuggestApiPath {
    companion object {
        private const val CUSTINFO = "/CustInfo"
        private const val SUGGEST = "/Suggest"
        const val APP_API_CUSTINFO_SUGGEST = AppApiPath.APP_API + CUSTINFO + SUGGEST
    }
}
