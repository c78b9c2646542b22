package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
{
   "CcOption":1
}
*/
data class PowerInfoObj(
    @SerializedName("CcOption")
    val ccOption: Int? = null
) : Serializable
