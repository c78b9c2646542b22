/*
 * Shows a quotation's fee breakdown and the amount to pay in a modal bottom sheet.
 * PaymentDetailBottomSheet wraps ConfirmBottomSheet, works out the price text from the
 * QuotationObj and hands it, along with the fee list, to the private content composable. That
 * composable stacks the fee rows, a divider and a labelled price line. Close, confirm and cancel
 * all call the same onClosed callback.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.FeeDetailObj
import com.business.globalexpress.data.model.api.response.QuotationObj
import com.business.globalexpress.ui.components.orderconfirm.PaymentItem
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.PrimaryOrange
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.h3

/**
 * The caller owns sheetState and its show and hide state. When obj is null, the fee list is null
 * and the price text is empty.
 */
@ExperimentalMaterialApi
@Composable
fun PaymentDetailBottomSheet(sheetState: ModalBottomSheetState, obj : QuotationObj? = null,
                             onClosed : () -> Unit ) {
    ConfirmBottomSheet(sheetState = sheetState, title = stringResource(R.string.globalexpress_payment_detail),
        onCloseBtnClicked = onClosed, onConfirmBtnClicked = onClosed,
        content = {
            val detailList = obj?.feeDetail
            // Show the final fee when it is settled, otherwise the remark text
            val priceString = obj?.let {
                // feeStatus is compared with true, so a null status is treated as unsettled and
                // falls through to the remark branch. When settled, a dollar sign is prefixed to
                // finalFee, for example 12.5 becomes "$12.5".
                if(it.feeStatus == true){
                    "$" + it.finalFee
                } else {
                    // A missing remark gives an empty price text rather than a null.
                    it.finalFeeRemark ?: ""
                }
            } ?: ""
            PaymentDetailBottomSheetContent(list = detailList, priceString = priceString)
        }, confirmBtnTitle = stringResource(R.string.globalexpress_common_confirm), onCancelBtnClicked = onClosed)
}

@Composable
private fun PaymentDetailBottomSheetContent(modifier: Modifier = Modifier,
                                list : List<FeeDetailObj>? = null, priceString: String) {
    Column(modifier = modifier
        .padding(start = 20.dp, end = 20.dp)) {
        // Each fee becomes its own lazy item with 12dp below it. A null list produces no items.
        LazyColumn{
            list?.forEach {
                item {
                    PaymentItem(Modifier.padding(bottom = 12.dp), it)
                }
            }
        }
        Divider(modifier = Modifier.padding(bottom = 12.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.globalexpress_common_pay_money), style = body_1, color = Black)
            // The weighted spacer takes up the free width, pushing the price to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(text = priceString, style = h3, color = PrimaryOrange)
        }
    }
}

@Composable
@Preview
fun PaymentDetailBottomSheetContentPreview(){
    GlobalExPressTheme {
        // Null list and empty price render only the divider and the pay label.
        PaymentDetailBottomSheetContent(list = null, priceString = "")
    }
}
