/*
 * Holds driver endpoint paths: one is built on the public /DriverInfo base, while the others go
 * straight under the AppApi prefix.
 */
package dbx.weltavan.v9.base.network.path

class DriverInfoApiPath {
    companion object {
        const val DRIVER_INFO = "/DriverInfo"
        private const val FAVORITE_DRIVER_EDIT = "/FavoriteDriver/Edit"
        private const val GET_CERTIFICATION = "/GetCertification"
        private const val REFUSE_DRIVER_LIST = "/RefuseDriverList"
        private const val EDIT_REFUSE_DRIVER = "/EditRefuseDriver"

        /**
         * Resolves to /DriverInfo/GetCertification, with no AppApi prefix.
         */
        const val DRIVER_INFO_GET_CERTIFICATION = DRIVER_INFO + GET_CERTIFICATION
        const val APP_API_REFUSE_DRIVER_LIST =
            AppApiPath.APP_API + REFUSE_DRIVER_LIST
        const val APP_API_EDIT_REFUSE_DRIVER =
            AppApiPath.APP_API + EDIT_REFUSE_DRIVER
        /**
         * Resolves to AppApi/FavoriteDriver/Edit, since its segment spans two levels.
         */
        const val APP_API_FAVORITE_DRIVER_EDIT =
            AppApiPath.APP_API + FAVORITE_DRIVER_EDIT

    }
}
