package com.business.globalexpress.data.model.api.request

import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.google.gson.annotations.SerializedName

/**
 * quotation_request
 *
 */
data class QuotationRequest(
    @SerializedName("QuotationID")
    var quotationID: Int? = null,
    @SerializedName("Origin_Address")
    var originAddress: String,
    @SerializedName("Dest_Address")
    var destAddress: String,
    @SerializedName("IsReserve")
    var isReserve: Boolean,
    // Nếu đặt lịch thì truyền cả 2 cái này
    @SerializedName("Expected_Get_At")
    var expectedGetAt: String? = null,
    @SerializedName("Expected_Send_At")
    var expectedSendAt: String? = null,
    @SerializedName("TransportID")
    var transportID: Int? = null,
    // Đối tượng thanh toán ( Dùng để đổi người thanh toán)
    @SerializedName("Pay")
    var pay: NCPMObj? = null,
    // Dùng khi nhập coupon
    @SerializedName("Coupon")
    var coupon: CouponObj? = null,
    @SerializedName("Reorder")
    var reorder: Boolean? = null,
    // Dùng để xuất hóa đơn
    @SerializedName("Invoice")
    var invoice: InvoiceObj? = null,
): BaseRequest() {
}
