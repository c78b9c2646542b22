/*
 * Holds the relative path of the favorite-driver list endpoint, which resolves to
 * AppApi/FavoriteDriver/Get.
 */
package dbx.weltavan.v9.base.network.path

/**
 * 我的最愛司機
 */
class FavoriteDriverApiPath {

    companion object {
        private const val FAVORITE_DRIVER = "/FavoriteDriver"
        private const val GET = "/Get"
        /** 取得我的最愛 */
        const val APP_API_FAVORITE_DRIVER_GET = "AppApi${FAVORITE_DRIVER}${GET}"

    }
}
