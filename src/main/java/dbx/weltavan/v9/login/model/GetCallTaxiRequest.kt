/*
 * Request model that Gson serializes under the keys shown, adding three filters to the BaseRequest
 * fields.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class GetCallTaxiRequest :BaseRequest(){
    @SerializedName("ContainUnfinished")
    var containUnfinished:Boolean ?=null
    @SerializedName("UpdateTime")
    var updateTime:String ?=null
    /**
     * Defaults to "1", so this value is sent unless a caller assigns another.
     */
    @SerializedName("CarID")
    var carID:String? ="1"
}
