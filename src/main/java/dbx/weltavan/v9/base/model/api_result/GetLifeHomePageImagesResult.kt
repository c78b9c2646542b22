/*
 * Deserializes a response, mapping its JSON "Data" key onto data, which defaults to null if the
 * key is missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HomePageImagesObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetLifeHomePageImagesResult(

    @SerializedName("Data")
    val data: HomePageImagesObj? = null

) : BaseResult()
