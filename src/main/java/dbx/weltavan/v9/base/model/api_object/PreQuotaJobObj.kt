package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/*
{
    "Points":[
      {
         "Point":{
            "FormattedAddress":"Sample Address A"
         },
         "Type":0,
         "IsShow":true,
         "CanEdit":true,
         "Memo":""
      },
      {
         "Point":{
            "Lat":0.0,
            "Lng":0.0,
            "FormattedAddress":"Sample Address B"
         },
         "Type":2,
         "IsShow":true,
         "CanEdit":true,
         "Memo":""
      }
   ],
   "QAmount":50,
   "RouteId":"00000000-0000-0000-0000-000000000000",
   "CanInsertStop":true,
   "CanInsertDest":true
}
*/
data class PreQuotaJobObj(
    @SerializedName("Points")
    var points: ArrayList<PreQuotaPointObj>? = null,
    @SerializedName("QAmount")
    val qAmount: Int? = null,
    @SerializedName("RouteId")
    val routeId: String? = null,
    @SerializedName("CanInsertStop")
    val canInsertStop: Boolean? = null,
    @SerializedName("CanInsertDest")
    val canInsertDest: Boolean? = null
) : Serializable
