/*
 * Plain nested holder, not a BaseResult; android is null when absent.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

data class HomePageBannerUrls(
        @SerializedName("Android")
        val android: AndroidBannerDensityUrls? = null
)
