package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
{
    "Point":
    {
        "Id": "",
        "Lat": 0,
        "Lng": 0,
        "FormattedAddress": "Sample Address"
    },
    "Type": 0,
    "IsShow": true,
    "CanEdit": true,
    "Index": 0,
    "Memo": ""
}
*/
data class PreQuotaPointObj(
    @SerializedName("Point")
    val point: GISGeocodeObj? = null,
    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("IsShow")
    val isShow: Boolean?,
    @SerializedName("CanEdit")
    val canEdit: Boolean? = null,
    @SerializedName("Memo")
    val memo: String? = null,
    var Index: Int
) : Serializable
