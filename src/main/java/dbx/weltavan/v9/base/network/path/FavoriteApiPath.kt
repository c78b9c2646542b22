/*
 * Builds favorite address paths, where each private segment already holds both the /MyFavoriteAddr
 * base and the action.
 */
package dbx.weltavan.v9.base.network.path

class FavoriteApiPath {
    companion object {
        private const val FAVORITE_ADDRESS_GET = "/MyFavoriteAddr/Get"
        private const val FAVORITE_ADDRESS_EDIT = "/MyFavoriteAddr/Edit"
        private const val FAVORITE_ADDRESS_DELETE = "/MyFavoriteAddr/Delete"
        /**
         * Resolves to AppApi/MyFavoriteAddr/Get, so changing the base means editing all three
         * segments.
         */
        const val APP_API_FAVORITE_ADDRESS_GET =
            AppApiPath.APP_API + FAVORITE_ADDRESS_GET
        const val APP_API_FAVORITE_ADDRESS_EDIT =
            AppApiPath.APP_API + FAVORITE_ADDRESS_EDIT
        const val APP_API_FAVORITE_ADDRESS_DELETE =
            AppApiPath.APP_API + FAVORITE_ADDRESS_DELETE
    }
}
