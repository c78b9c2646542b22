/*
 * Holds one country record that Gson fills from the JSON keys named in the annotations;
 * Serializable lets it be written as a Java object stream.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CountryObj(
    @SerializedName("Name")
    val name:String,
    @SerializedName("ChineseName")
    val chineseName:String,
    @SerializedName("Code")
    val code:String,
    @SerializedName("RegionCode")
    val regionCode:String,
    @SerializedName("Icon")
    val icon:String,
    @SerializedName("Priority")
    val priority:Int
): Serializable {
}
