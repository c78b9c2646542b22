/*
 * Groups the values a reserve call sends: an order ID plus confirm URL, cancel URL and product
 * name.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

/**
 * All four fields are nullable vars that default to null, so callers can build it empty and set
 * them later.
 */
data class NCPMLinePayReserveRequest(
    @field:SerializedName("OrderId")
    var orderId: String? = null,

    @field:SerializedName("ConfirmUrl")
    var confirmUrl: String? = null,

    @field:SerializedName("CancelUrl")
    var cancelUrl: String? = null,

    @field:SerializedName("ProductName")
    var productName: String? = null,
) : BaseRequest()
