/*
 * Exposes one compile-time path, AppApi/SuperApp/AddSplittingTrafficList. The segments carry their
 * own leading slashes, so the AppApi prefix has none.
 */
package dbx.weltavan.v9.base.network.path

class SuperAppApiPath {
    companion object {
        private const val SUPER_APP = "/SuperApp"
        private const val ADD_SPLITTING_TRAFFIC_LIST = "/AddSplittingTrafficList"

        const val APP_API_SUPER_APP_ADD_SPLITTING_TRAFFIC_LIST =
            "AppApi$SUPER_APP$ADD_SPLITTING_TRAFFIC_LIST"
    }
}
