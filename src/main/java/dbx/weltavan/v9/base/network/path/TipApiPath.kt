/*
 * Holds the one path AppApi/Tip/Get, joined at compile time.
 */
package dbx.weltavan.v9.base.network.path

class TipApiPath {
    companion object {
        private const val TIP = "/Tip"
        private const val GET = "/Get"

        const val APP_API_TIP_GET = "AppApi$TIP$GET"
    }
}
