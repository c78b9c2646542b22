/*
 * Wraps the top-level AdvertisementContent JSON array as a nullable list of
 * AdvertisementContentObj groups.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdvertisementObj (@SerializedName("AdvertisementContent") var advertisementContent : List<AdvertisementContentObj>? = null): Serializable
