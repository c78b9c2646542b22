/*
 * Reads the app's version name and code from the package manager, and also returns a fixed version
 * name. Each reader falls back to a default ("0.0" or 0) when the context or package info is
 * missing or the package lookup fails. Each logs what it read.
 */
package dbx.weltavan.v9.base.util

import android.content.pm.PackageManager

import androidx.core.content.pm.PackageInfoCompat

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.logtool.LogTool

object PackageUtil {

    fun getGitTagVersionName(): String {
        // The literal is not empty, so the "0.0" fallback is not used.
        return "10.12.0".ifEmpty {
            "0.0"
        }
    }

    fun getVersionName(): String {
        var versionName = "0.0"
        try {
            versionName = WeltaVanApplication.context?.let { context ->
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                packageInfo?.let {
                    // A null versionName comes back as an empty string, not the "0.0" default.
                    val _versionName = it.versionName ?: ""
                    val longVersionCode = PackageInfoCompat.getLongVersionCode(it).toInt()
                    LogTool.d("My app version name : $_versionName ,version code : $longVersionCode ")
                    _versionName
                }
            } ?: versionName

        } catch (e: PackageManager.NameNotFoundException) {
            LogTool.e("getVersionName failed: ${e.message}")
        }
        return versionName
    }

    fun getVersionCode(): Int {
        var longVersionCode = 0
        try {
            WeltaVanApplication.context?.also { context ->
                context.packageManager.getPackageInfo(context.packageName, 0)?.also {
                    // The long version code is narrowed to Int with toInt.
                    longVersionCode = PackageInfoCompat.getLongVersionCode(it).toInt()
                    LogTool.d("My app version code : $longVersionCode ")
                }
            }

        } catch (e: PackageManager.NameNotFoundException) {
            LogTool.e("getVersionCode failed: ${e.message}")
        }
        return longVersionCode
    }
}
