package com.business.globalexpress.ui.screen.orderdetail

import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.MapObj
import com.business.globalexpress.data.model.api.api_obj.OrderObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.api_obj.ShareObj
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.data.model.api.enum_.FooterActionFlag
import com.business.globalexpress.data.model.api.enum_.MoreBarActionFlag
import com.business.globalexpress.data.model.api.enum_.OrderDetailType
import com.business.globalexpress.data.model.api.enum_.OrderStatus

/**
 * UI state for the Order Detail screen.
 */
data class OrderDetailUiState(
    val isMoreShow: Boolean = false,
    val isOpenMap: Boolean = false,
    val mapData: MapObj? = null,
    val requestID: Int? = null,
    val detailType: OrderDetailType? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val showIDTxt: String? = null,
    val getDate: String? = null,
    val specialContent: SpecialObj? = null,
    val riderInfo: RiderObj? = null,
    val orderStatus: OrderStatus? = null,
    val orderDesc: String? = null,
    val isReserve: Boolean? = null,
    val actionButtonList: List<ActionFlag>? = null,
    val orderData: OrderObj? = null,
    val paymentData: PaymentObj? = null,
    val invoiceData: InvoiceObj? = null,
    val process: Int = 0,
    val totalProcess: Int = 0,
    val rating: Int = 0,
    val pickTime: String? = null,
    val deliveryTime: String? = null,
    val returnTime: String? = null,
    val matchExpire: Long? = null,
    val waitExpire: Long? = null,
    val counterTimeString: String? = null,
    val footerActionFlag: List<FooterActionFlag>? = null,
    val moreBarActionFlag: List<MoreBarActionFlag>? = null,
    val proofReceipt: String? = null,
    val shareInfo: ShareObj? = null,
    val isQuestion: Boolean = false,
    val invoiceURL: String? = null,
    val invoiceNumber: String? = null,
    val invoiceDateTime: String? = null,
    val isCanRate: Boolean? = null,
    val isOrderStatusChange: Boolean = false,
    val isComplete: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val userMessage: String? = null
)
