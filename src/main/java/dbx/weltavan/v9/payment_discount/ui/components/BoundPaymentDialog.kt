/*
 * Shows a bottom sheet that lists the user's bound payment methods and offers a button to add
 * another. BoundPaymentDialog hands the sheet state, title and close callback to BaseBottomSheet
 * and supplies BoundPaymentDialogContent as its body. That body turns each NCPMObj into a
 * PaymentOptionItem row, with getCardState choosing its visual state. No state is held here: the
 * sheet state, the list and the selection flag all come from the caller, and every click is passed
 * back through the caller's callbacks.
 */
package dbx.weltavan.v9.payment_discount.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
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
import dbx.weltavan.v9.base.model.api_object.NCPMObj

/**
 * A row counts as selected only when it is the default entry and isBoundSelected is true; expiry
 * then picks the disabled form. For example, default=true, isBoundSelected=true and expired=true
 * gives SELECTED_DISABLED, while default=true with isBoundSelected=false and expired=false gives
 * DEFAULT.
 */
fun getCardState(ncpmObj: NCPMObj, isBoundSelected: Boolean): CardState =
    when {
        // Comparing with true makes a null content or a null default fall to the unselected
        // branch.
        ncpmObj.content?.default == true && isBoundSelected -> {
            when (ncpmObj.expired) {
                true -> CardState.SELECTED_DISABLED
                else -> CardState.SELECTED
            }
        }
        else -> {
            // Only an expired value of exactly true disables the row, so a null expired gives
            // DEFAULT.
            when (ncpmObj.expired) {
                true -> CardState.DISABLED
                else -> CardState.DEFAULT
            }
        }
    }

/**
 * The list and isBoundSelected are passed through unchanged, and onDismiss defaults to a no-op, so
 * the close callback does nothing unless the caller provides one.
 */
@Composable
fun BoundPaymentDialog(
    bottomSheetState: ModalBottomSheetState,
    boundPaymentList: List<NCPMObj>,
    isBoundSelected: Boolean,
    onPaymentSelected: (NCPMObj) -> Unit,
    onAddPayment: () -> Unit,
    onDismiss: () -> Unit = {},
) {
    // ButtonArrangementType.None shows no buttons, so the confirm and cancel callbacks are empty.
    // Selecting or adding goes only through the list callbacks, and closing the sheet through
    // onDismiss.
    BaseBottomSheet(
        sheetState = bottomSheetState,
        title = stringResource(R.string.common_title_pay),
        type = ButtonArrangementType.None,
        content = {
            BoundPaymentDialogContent(
                boundPaymentList = boundPaymentList,
                isBoundSelected = isBoundSelected,
                onPaymentSelected = onPaymentSelected,
                onAddPayment = onAddPayment,
            )
        },
        onCloseBtnClicked = onDismiss,
        onConfirmBtnClicked = {},
        onCancelBtnClicked = {},
    )
}

@Composable
fun BoundPaymentDialogContent(
    modifier: Modifier = Modifier,
    boundPaymentList: List<NCPMObj>,
    isBoundSelected: Boolean,
    onPaymentSelected: (NCPMObj) -> Unit,
    onAddPayment: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
            text = stringResource(R.string.binding_list_title_selected_payment),
            style = myTypography.body1,
            color = gray700,
        )
        LazyColumn {
            // Rows are built by index from the list. An empty list leaves just the header and the
            // add button. Each click lambda captures its own obj, so the caller receives the exact
            // element that was tapped.
            items(boundPaymentList.size) { index ->
                val obj = boundPaymentList[index]
                // A null customName becomes an empty title. The expired label is shown only when
                // expired is exactly true, which matches the disabled check in getCardState.
                PaymentOptionItem(
                    modifier = Modifier.padding(bottom = 8.dp),
                    model = PaymentOptionItemModel(
                        title = obj.customName ?: "",
                        subtitle = "\u00b7\u00b7\u00b7\u00b7 ${obj.lastFourNumber}",
                        iconUrl = obj.icon,
                        expiredText = if (obj.expired == true) stringResource(R.string.pay_title_overdue) else null,
                        cardState = getCardState(obj, isBoundSelected),
                    ),
                    onPaymentMethodClick = { onPaymentSelected.invoke(obj) },
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The add button sits below the list inside the same padded Column, and its click is
        // forwarded unchanged to onAddPayment.
        AddPaymentButton(
            onClick = onAddPayment
        )
    }
}

@Composable
fun AddPaymentButton(
    onClick: () -> Unit
) {
    // The button spans the full width, and the Row centres the plus icon and the label
    // horizontally, with an 8dp gap between them.
    TextButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_plus), contentDescription = "")
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(id = R.string.binding_list_title_add_payment), color = gray700, style = myTypography.body3)
        }
    }
}

@Preview
@Composable
fun BoundPaymentDialogPreview() {
    MaterialTheme {

    }
}
