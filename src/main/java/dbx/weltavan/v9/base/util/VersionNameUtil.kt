/*
 * Returns the version name as a fixed string constant.
 */
package dbx.weltavan.v9.base.util

object VersionNameUtil {

    fun getVersionName(): String {
        return "10.12.0"
    }
}
