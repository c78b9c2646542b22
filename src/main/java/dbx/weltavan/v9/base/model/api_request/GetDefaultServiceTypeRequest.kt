/*
 * Request body carrying the order's start and end GIS coordinates, both nullable.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

/**
 * 查詢訂單預約預設車種選項 要帶訂單起訖點的GIS座標
 */
class GetDefaultServiceTypeRequest(
    @SerializedName("From")
    var from: GISGeocodeObj? = null,
    @SerializedName("To")
    var to: GISGeocodeObj? = null
) : BaseRequest() {
    /**
     * Runs on every construction, so each instance carries the QUERY dispatch type whatever
     * constructor arguments are passed.
     */
    init {
        setSignature(DispatchType.QUERY)
    }
}
