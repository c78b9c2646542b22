/*
 * Supplies one path, "AppApi/IsCustGetIn", which has no group segment between the prefix and the
 * endpoint.
 */
package dbx.weltavan.v9.base.network.path

class IsCustGetInApiPath {
    companion object {
        /**
         * 客人上車
         */
        private const val IS_CUST_GET_IN = "/IsCustGetIn"

        const val APP_API_IS_CUST_GET_IN = "AppApi$IS_CUST_GET_IN"
    }
}
