/*
 * Gson maps the "Data" array into a list of MyFavoriteAddressObj on top of BaseResult's fields.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetFavoriteAddressResult(

        @SerializedName("Data")
        var Data: List<MyFavoriteAddressObj>? =null

) : BaseResult()
