/*
 * Reads android.os.Build fields to report the device's OS release and hardware identity as
 * strings.
 */
package dbx.weltavan.v9.base.util

import android.os.Build

object DateKeeperUtil {

    fun getOsVersion(): String {
        // This is the user-visible release name, not the numeric SDK level.
        return Build.VERSION.RELEASE
    }

    fun getOSType(): String {
        // Slash-separated "brand/product/model".
        return "${Build.BRAND}/${Build.PRODUCT}/${Build.MODEL}"
    }

}
