/*
 * Shows a bottom sheet that lists in-car payment options and reports which one the user taps.
 * SubInCarPaymentDialog places SubInCarPaymentDialogContent inside BaseBottomSheet. The content
 * turns each PayOptInfoObj into a PaymentOptionItemModel, and getCardState marks it disabled,
 * selected or default against the current selection. No selection state is kept here: the caller
 * gets the tapped option through onPaymentSelected and must pass it back as selectedSubPayment for
 * the highlight to move.
 */
package dbx.weltavan.v9.payment_discount.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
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

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubInCarPaymentDialog(
    bottomSheetState: ModalBottomSheetState,
    selectedSubPayment: PayOptInfoObj? = null,
    inCarPaymentList: List<PayOptInfoObj>,
    onPaymentSelected: (PayOptInfoObj) -> Unit,
    onClose: () -> Unit
) {
    // The sheet has no action buttons and hides its close button, so the confirm and cancel
    // handlers are empty and onClose is wired only to onCloseBtnClicked.
    BaseBottomSheet(
        sheetState = bottomSheetState,
        title = stringResource(R.string.common_title_pay),
        showCloseButton = false,
        onConfirmBtnClicked = {},
        type = ButtonArrangementType.None,
        onCancelBtnClicked = {},
        onCloseBtnClicked = onClose,
        content = {
            SubInCarPaymentDialogContent(
                inCarPaymentList = inCarPaymentList,
                selectedSubPayment = selectedSubPayment,
                onPaymentSelected = onPaymentSelected
            )
        }
    )
}

/**
 * 呼叫車輛時的『付款方式』
 */
@Composable
fun SubInCarPaymentDialogContent(
    modifier: Modifier = Modifier,
    inCarPaymentList: List<PayOptInfoObj>,
    selectedSubPayment: PayOptInfoObj? = null,
    onPaymentSelected: (PayOptInfoObj) -> Unit
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.padding(
                start = 4.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 12.dp
            ),
            text = stringResource(R.string.binding_list_title_selected_payment),
            color = gray700,
            style = myTypography.body1
        )

        LazyColumn {
            // Rows are built by index with no key, each reading inCarPaymentList[index]; an empty
            // list leaves only the title text above.
            items(inCarPaymentList.size) { index ->
                val content = inCarPaymentList[index]

                // A null name or memo becomes an empty string, while icon is passed through as it
                // is.
                val item = PaymentOptionItemModel(
                    title = content.name ?: "",
                    subtitle = content.memo ?: "",
                    iconUrl = content.icon,
                    cardState = getCardState(
                        subPayment = content,
                        selectedSubPayment = selectedSubPayment
                    )

                )

                PaymentOptionItem(
                    modifier = Modifier.padding(bottom = 8.dp),
                    model = item
                ) {
                    // The caller receives the original PayOptInfoObj, not the display model built
                    // for the row.
                    onPaymentSelected(content)
                }
            }
        }
    }
}

/**
 * Availability is checked before the selection, so an option with isAvailable false shows DISABLED
 * even when its paymentId matches; a null isAvailable counts as available. Example: with paymentId
 * 3 selected, an option with paymentId 3 and isAvailable true gives SELECTED, and the same option
 * with isAvailable false gives DISABLED.
 */
private fun getCardState(
    subPayment: PayOptInfoObj,
    selectedSubPayment: PayOptInfoObj? = null
): CardState {
    return when {

        subPayment.isAvailable == false -> CardState.DISABLED

        subPayment.paymentId == selectedSubPayment?.paymentId -> CardState.SELECTED

        else -> CardState.DEFAULT
    }
}

/**
 * The preview passes an empty list, so only the padded title text appears.
 */
@Preview
@Composable
fun SubPaymentSheetPreviewContent() {
    MaterialTheme {
        SubInCarPaymentDialogContent(
            inCarPaymentList = emptyList(),
            onPaymentSelected = {}
        )
    }
}
