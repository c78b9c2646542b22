/*
 * Holds one path, AppApi/DataKeeper, with no action segment after the base.
 */
package dbx.weltavan.v9.base.network.path

object DataKeeperApiPath {
    private const val DATA_KEEPER = "/DataKeeper"
    const val APP_API_DATA_KEEPER = AppApiPath.APP_API + DATA_KEEPER
}
