/*
 * Dispatch request wrapping an order and optional auto-dispatch settings, which Gson writes under
 * Order, ExtInfo and AutoDispatch.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * ExtInfo is the only field with a non-null default, so it is sent as true unless set false.
 */
data class DispatchOrderRequest(
    @SerializedName("Order")
    var order: OrderCompObj? = null,
    @SerializedName("ExtInfo")
    var extInfo: Boolean = true,
    @SerializedName("AutoDispatch")
    var autoDispatch: AutoDispatchObj? = null
) : BaseRequest()
