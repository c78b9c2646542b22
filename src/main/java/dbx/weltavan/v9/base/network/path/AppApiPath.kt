/*
 * Supplies the shared AppApi prefix, which has no leading slash, while each segment joined after
 * it carries its own.
 */
package dbx.weltavan.v9.base.network.path

class AppApiPath {
    companion object {
        const val APP_API = "AppApi"
    }
}
