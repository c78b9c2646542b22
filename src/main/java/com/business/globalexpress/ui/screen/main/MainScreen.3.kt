package com.business.globalexpress.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.api_obj.TransportObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.common.InvoicePickText
import com.business.globalexpress.ui.components.common.PayPickText
import com.business.globalexpress.ui.components.main.MainAddressText
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.screen.QuotationErrorMessage
import com.business.globalexpress.ui.theme.Gray300

// Lays out the pickup and delivery addresses, the payment and invoice row,
// and the transport card inside one card.
@Composable
private fun MainCard(
    modifier: Modifier = Modifier,
    getAddr: String,
    sendAddr: String,
    onValChanged: (DeliverType, String) -> Unit,
    onNCPCJump: () -> Unit,
    onInvoiceJump:()->Unit,
    obj: NCPMObj?,
    couponObj: CouponObj,
    invoiceObj: InvoiceObj,
    transportObj: TransportObj,
    input: ConfirmRequest?,
    validationState: ValidationState = ValidationState(),
    errorObj: QuotationErrorMessage
) {
    Card(
        modifier = modifier.padding(horizontal = 12.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = 0.dp
    ) {
        Column(modifier = modifier.padding(horizontal = 12.dp, 
            vertical = 16.dp)) {
                // Both address rows share onValChanged, and the DeliverType passed first tells the
                // callback which address changed. Remarks are null while input is null.
                MainAddressText(
                    DeliverType.Get,
                    text = getAddr,
                    addrRemark = input?.getAddressRemark,
                    errorObj = errorObj,
                    isError = validationState.hasGetAddressError,
                    onValChanged = onValChanged
                )

                // The top padding only spaces the send row from the get row, so the caller's
                // modifier is not reused here.
                MainAddressText(
                    DeliverType.Send, Modifier.padding(top = 12.dp),
                    text = sendAddr,
                    addrRemark = input?.sendAddressRemark,
                    errorObj = errorObj,
                    isError = validationState.hasSendAddressError,
                    onValChanged = onValChanged
                )

                // 付款方式
                Row(Modifier
                    .heightIn(min = 54.dp)
                    .padding(horizontal = 4.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically) {
                    // Both pickers take weight(1f), so payment and invoice split the row width
                    // evenly around the divider. When obj is null, iconUri is null too.
                    PayPickText(obj, couponObj, onCommonClick = onNCPCJump,
                        modifier = Modifier.weight(1f),
                        iconUri = obj?.icon,
                        isError = validationState.hasNCPMError
                    )
                    // The divider fills the row's height, which is at least 54dp because of
                    // heightIn. Its horizontal padding is the gap between the two pickers.
                    Divider(
                        Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 12.dp, vertical = 2.dp)
                            .width(1.dp), color = Gray300)
                    // 发票
                    InvoicePickText(modifier = Modifier.weight(1f),
                        invObj = invoiceObj,
                        onCommonClick = onInvoiceJump ,
                        isError = validationState.hasInvoiceError
                    )
                }
                // Unlike the pickers, the transport card takes no error flag from validationState.
                TransportCard(modifier = Modifier.padding(top = 12.dp), transportObj)
        }
    }
}
