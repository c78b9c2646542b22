/*
 * Holds nullable banner image URLs, one per Android screen density, which Gson reads from the keys
 * Mdpi through Xxxhdpi.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

data class AndroidBannerDensityUrls(
    @SerializedName("Mdpi")
    val mdpi: String? = null,
    @SerializedName("Hdpi")
    val hdpi: String? = null,
    @SerializedName("Xhdpi")
    val xhdpi: String? = null,
    @SerializedName("Xxhdpi")
    val xxhdpi: String? = null,
    @SerializedName("Xxxhdpi")
    val xxxhdpi: String? = null
)
