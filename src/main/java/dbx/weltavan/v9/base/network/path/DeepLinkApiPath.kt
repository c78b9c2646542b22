/*
 * Builds AppApi/DeepLink/GetAction; the constant name omits the APP_API prefix that its value
 * still carries.
 */
package dbx.weltavan.v9.base.network.path

class DeepLinkApiPath {
    companion object {
        private const val DEEP_LINK = "/DeepLink"
        private const val GET_ACTION = "/GetAction"
        const val DEEP_LINK_GET_ACTION = AppApiPath.APP_API + DEEP_LINK + GET_ACTION
    }
}
