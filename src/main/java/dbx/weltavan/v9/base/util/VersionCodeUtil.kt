/*
 * Checks whether the app's current version is at least a given dotted minimum by comparing numeric
 * parts from left to right.
 */
package dbx.weltavan.v9.base.util

import kotlin.math.min

object VersionCodeUtil {
    fun checkAboveMinVersion(minVersion: String?): Boolean {
        // Null or empty minimums give false; any non-numeric part makes toInt throw.
        minVersion ?: return false
        if (minVersion.isEmpty()) return false
        //現在的版本
        val currentVersion = PackageUtil.getGitTagVersionName()

        fun versionSplit(version: String?): List<Int> {
            return version!!.split(".").map { item -> item.toInt() }.toMutableList()
        }

        val needCheckVersion = versionSplit(currentVersion)
        val minVersionList = versionSplit(minVersion)

        // Only the shared prefix is compared, so equal prefixes pass, e.g. 10.12 against 10.12.1
        // is true, while 10.9 against 10.12 is false since 9 < 12.
        for (position in 0 until min(needCheckVersion.size, minVersionList.size)) {
            return if (needCheckVersion[position] < minVersionList[position]) {
                false
            } else if (needCheckVersion[position] > minVersionList[position]) {
                true
            } else {
                continue
            }
        }

        return true
    }
}
