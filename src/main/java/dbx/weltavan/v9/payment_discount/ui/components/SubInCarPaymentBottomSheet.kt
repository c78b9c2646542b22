/*
 * Shows in-car payment options in a modal bottom sheet, with one tappable row for each entry in
 * the list. The caller owns the selected option and passes it in. Each row's look comes from
 * getCardState, which compares the row with that selection. A tap on a row only reports it through
 * onPaymentSelected, and the sheet closes only through onClose.
 */
package dbx.weltavan.v9.payment_discount.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.common.BaseBottomSheet
import com.weltavan.compose.ui.components.common.ButtonArrangementType
import com.weltavan.compose.ui.components.common.CardState
import com.weltavan.compose.ui.components.pay.PaymentOptionItem
import com.weltavan.compose.ui.components.pay.PaymentOptionItemModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj

/**
 * Nothing here changes the selection or hides the sheet on a tap. To show a new choice, the caller
 * must pass a new selectedSubInCarPayment, and it must close the sheet itself if needed.
 */
@Composable
fun SubInCarPaymentBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    selectedSubInCarPayment: PayOptInfoObj? = null,
    inCarPaymentList: List<PayOptInfoObj>,
    onPaymentSelected: (PayOptInfoObj) -> Unit,
    onClose: () -> Unit,
) {
    // With ButtonArrangementType.None no bottom buttons are used, so the cancel and confirm taps do
    // nothing. The sheet closes through the top close action.
    BaseBottomSheet(
        sheetState = bottomSheetState,
        title = stringResource(R.string.common_title_pay),
        type = ButtonArrangementType.None,
        content = {
            SubInCarPaymentBottomSheetContent(
                inCarPaymentList = inCarPaymentList,
                selectedSubInCarPayment = selectedSubInCarPayment,
                onPaymentSelected = onPaymentSelected
            )
        },
        onCloseBtnClicked = onClose,
        onCancelBtnClicked = {},
        onConfirmBtnClicked = {}
    )
}

/**
 * Holds the sheet body apart from the sheet, so it can be reused. The modifier given here goes on
 * the outer Column.
 */
@Composable
fun SubInCarPaymentBottomSheetContent(
    modifier: Modifier = Modifier,
    inCarPaymentList: List<PayOptInfoObj>,
    selectedSubInCarPayment: PayOptInfoObj? = null,
    onPaymentSelected: (PayOptInfoObj) -> Unit,
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The header sits outside the LazyColumn, so only the option rows scroll while the header
        // stays in place.
        Text(
            text = stringResource(R.string.binding_list_title_selected_payment),
            modifier = Modifier.padding(start = 4.dp, top = 12.dp, bottom = 12.dp),
            color = gray700,
            style = myTypography.body1
        )

        LazyColumn {
            // Rows are built by index with no keys, so Compose tracks them by position. A null
            // name or memo is shown as an empty string, and the icon is passed on as it is.
            items(count = inCarPaymentList.size, itemContent = { index ->
                val subPayment = inCarPaymentList[index]
                PaymentOptionItem(
                    modifier = Modifier.padding(bottom = 8.dp),
                    model = PaymentOptionItemModel(
                        title = subPayment.name ?: "",
                        subtitle = subPayment.memo ?: "",
                        iconUrl = subPayment.icon,
                        cardState = getCardState(subPayment, selectedSubInCarPayment)

                    ),
                    onPaymentMethodClick = {
                        onPaymentSelected(subPayment)
                    }
                )
            })
        }
    }
}

/**
 * DISABLED is checked first, so an unavailable option that is also selected still shows as
 * disabled. Only an explicit false counts as unavailable, so a null isAvailable falls through to
 * the next checks. When no selection is given, its paymentId is null, so a row whose own paymentId
 * is null matches and shows as SELECTED.
 */
private fun getCardState(subPayment: PayOptInfoObj, selectedSubPayment: PayOptInfoObj? = null): CardState {
    return if (subPayment.isAvailable == false) {
        CardState.DISABLED
    } else if (subPayment.paymentId == selectedSubPayment?.paymentId) {
        CardState.SELECTED
    } else CardState.DEFAULT
}

@Preview(showBackground = true)
@Composable
fun SubPaymentBottomSheetPreview() {
    MaterialTheme {
    }
}
