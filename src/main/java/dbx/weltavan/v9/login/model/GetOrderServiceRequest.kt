/*
 * Request model that adds a single "SrvType" integer to BaseRequest.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class  GetOrderServiceRequest:BaseRequest(){
    /**
     * Null until a caller sets it.
     */
    @SerializedName("SrvType")
    var serviceType:Int? =null
}
