/*
 * Groups a list of AdDetailObj entries with the ScreenLocation, ShapeType and CarouselSec values
 * sent beside them, all nullable and filled by Gson from JSON.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdvertisementContentObj (@SerializedName("ScreenLocation") var screenLocation : Int? = null,
                                    @SerializedName("ShapeType") var shapeType : Int? = null,
                                    @SerializedName("CarouselSec") var carouselSec : Long? = null,
                                    @SerializedName("Content") var content : List<AdDetailObj>? = null
): Serializable
