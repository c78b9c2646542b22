/*
 * Holds one HCSolution entry as Gson reads it; the id is an Int, while price, needHousekeeper and
 * needHours stay strings.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HCSolutionObj(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("SubName")
    val subName: String,
    @SerializedName("Price")
    val price: String,
    @SerializedName("NeedHousekeeper")
    val needHousekeeper: String,
    @SerializedName("NeedHours")
    val needHours: String
) : Serializable
