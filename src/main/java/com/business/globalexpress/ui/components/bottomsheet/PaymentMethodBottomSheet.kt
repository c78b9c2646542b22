/*
 * Shows a modal bottom sheet that lists saved payment methods as selectable rows, with a button
 * below for adding another method. PaymentMethodBottomSheet hands PaymentMethodBottomSheetContent
 * to BaseBottomSheet and passes the caller's close callback through. Each row gets its look from
 * getCardState, which turns the expired and default flags into a CardState, and an expired entry
 * also gets a warning text. Taps on a row or on the add button go straight back to the caller's
 * callbacks.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.btn_1
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.primaryBlue
import com.weltavan.compose.ui.components.common.CardState
import com.weltavan.compose.ui.components.pay.PaymentOptionItem
import com.weltavan.compose.ui.components.pay.PaymentOptionItemModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentMethodBottomSheet(
    sheetState: ModalBottomSheetState,
    list: List<NCPMObj>?,
    onClosed: () -> Unit,
    onPaymentMethodClick: (NCPMObj?) -> Unit,
    onAddPaymentClick: () -> Unit
) {
    // The cancel and confirm handlers do nothing here, so choosing a method or adding one is
    // reported only through the callbacks given to the content.
    BaseBottomSheet(
        sheetState = sheetState,
        title = stringResource(R.string.globalexpress_payment_title),
        buttonArrangementType = ButtonArrangementType.None,
        onCloseBtnClicked = onClosed,
        onCancelBtnClicked = {},
        onConfirmBtnClicked = {},
        content = {
            PaymentMethodBottomSheetContent(
                list = list,
                onPaymentMethodClick = onPaymentMethodClick,
                onAddPaymentClick = onAddPaymentClick
            )
        }
    )
}

@Composable
fun PaymentMethodBottomSheetContent(
    modifier: Modifier = Modifier,
    list: List<NCPMObj>?,
    onPaymentMethodClick: (NCPMObj?) -> Unit,
    onAddPaymentClick: () -> Unit
) {

    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(start = 4.dp, top = 12.dp, bottom = 12.dp),
            text = stringResource(R.string.globalexpress_payment_choose_payment_method_string),
            color = gray700,
            style = body_1
        )

        // The list scrolls on its own inside the Column, so the add button below it stays in place
        // no matter how many methods there are.
        LazyColumn {
            // A null list counts as zero items, so the sheet shows only the heading and the add
            // button.
            items(list?.size ?: 0) { index ->
                val item = list?.get(index)
                val title = item?.customName.orEmpty()
                // The last four digits follow a masked prefix, so "1234" is shown as "···· 1234".
                val subTitle = "···· ${item?.lastFourNumber}"
                val cardIcon: String? = item?.icon
                // A missing entry is shown with the state of an empty payment method
                val cardState = getCardState(item ?: NCPMObj())
                // The warning text stays null unless expired is exactly true, so a null or false
                // flag gives a row without the expired message.
                var tipTextString: String? = null
                if (item?.expired == true) {
                    tipTextString =
                        stringResource(R.string.globalexpress_common_pay_method_expired)
                }

                PaymentOptionItem(modifier = Modifier.padding(bottom = 8.dp),
                    model = PaymentOptionItemModel(
                        title = title,
                        subtitle = subTitle,
                        iconUrl = cardIcon,
                        expiredText = tipTextString,
                        cardState = cardState
                    ),
                    onPaymentMethodClick = {
                        onPaymentMethodClick(item)
                    })

            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        AddOtherPaymentButton(
            onClick = onAddPaymentClick,
        )
    }
}

@Composable
fun AddOtherPaymentButton(onClick: () -> Unit) {
    // The source is remembered so it survives recomposition, and with indication set to null a tap
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.globalexpress_add_payment_method),
            color = primaryBlue,
            style = btn_1
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painter = painterResource(R.drawable.compose_icon_add),
            contentDescription = "Add",
            modifier = Modifier.size(18.dp)
        )
    }
}


/**
 * Null flags count as false. The checks run from most to least specific. For example, expired true
 * with content.default true gives SELECTED_DISABLED, default alone gives SELECTED, expired alone
 * gives DISABLED, and neither gives DEFAULT.
 */
private fun getCardState(ncpmObj: NCPMObj): CardState {
    val expired = ncpmObj.expired ?: false
    val isDefault = ncpmObj.content?.default ?: false

    if (expired && isDefault) return CardState.SELECTED_DISABLED
    if (isDefault) return CardState.SELECTED
    if (expired) return CardState.DISABLED
    return CardState.DEFAULT
}


/**
 * The theme block is empty, so this preview draws no part of the sheet.
 */
@Preview
@Composable
fun PaymentMethodBottomSheetPreview() {
    GlobalExPressTheme {

    }
}
