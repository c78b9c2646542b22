/*
 * Holds the HomePageImages string list from Gson; null, not empty, when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomePageImagesObj(
    @SerializedName("HomePageImages")
    var homePageImages: List<String>? = null
) : Serializable
