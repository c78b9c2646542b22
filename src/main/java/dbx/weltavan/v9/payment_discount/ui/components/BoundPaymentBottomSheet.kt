/*
 * Builds a Compose modal bottom sheet that lists the user's bound payment methods and offers a
 * button to add another. BoundPaymentBottomSheet wraps BoundPaymentBottomSheetContent in
 * BaseBottomSheet under the pay title. The content shows a heading, one PaymentOptionItem row per
 * NCPMObj, and the add button. The sheet state, the list and every callback come from the caller,
 * and no state is kept here.
 */
package dbx.weltavan.v9.payment_discount.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.weltavan.compose.ui.components.pay.PaymentOptionItem
import com.weltavan.compose.ui.components.pay.PaymentOptionItemModel

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.NCPMObj

/**
 * The caller owns bottomSheetState. Choosing a row only invokes onPaymentSelected, and nothing in
 * this function hides the sheet.
 */
@Composable
fun BoundPaymentBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    boundPaymentList: List<NCPMObj>,
    isBoundSelected: Boolean,
    onPaymentSelected: (NCPMObj) -> Unit,
    onAddPayment: () -> Unit,
    onClose: () -> Unit = {}
) {
    // With ButtonArrangementType.None and empty confirm and cancel lambdas, the only ways out are
    // row clicks, the add button and onClose.
    BaseBottomSheet(
        sheetState = bottomSheetState,
        title = stringResource(R.string.common_title_pay),
        content = {
            BoundPaymentBottomSheetContent(
                boundPaymentList = boundPaymentList,
                isBoundSelected = isBoundSelected,
                onPaymentSelected = onPaymentSelected,
                onAddPayment = onAddPayment
            )
        },
        onCloseBtnClicked = onClose,
        onConfirmBtnClicked = {},
        onCancelBtnClicked = {},
        type = ButtonArrangementType.None
    )
}

/**
 * Kept separate from the sheet wrapper so the same list can be placed in another container. The
 * caller's modifier is applied before the fixed padding.
 */
@Composable
fun BoundPaymentBottomSheetContent(
    modifier: Modifier = Modifier,
    boundPaymentList: List<NCPMObj>,
    isBoundSelected: Boolean,
    onPaymentSelected: (NCPMObj) -> Unit,
    onAddPayment: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 標題
        Text(
            text = stringResource(R.string.binding_list_title_selected_payment),
            modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
            style = myTypography.body1,
            color = gray700
        )

        // 綁定支付方式列表
        LazyColumn {
            // Rows are built by index into boundPaymentList. An empty list shows no rows, but the
            // heading and add button still appear.
            items(boundPaymentList.size) { index ->
                val payment = boundPaymentList[index]
                // Each row is mapped from NCPMObj. A null customName gives an empty title, and
                // lastFourNumber "1234" gives the subtitle "···· 1234". The overdue text appears
                // only when expired is exactly true, so null or false give no text. Every row gets
                // the same isBoundSelected flag when getCardState computes its state.
                PaymentOptionItem(
                    modifier = Modifier.padding(bottom = 8.dp),
                    model = PaymentOptionItemModel(
                        title = payment.customName ?: "",
                        iconUrl = payment.icon,
                        subtitle = "···· ${payment.lastFourNumber}",
                        expiredText = if (payment.expired == true) stringResource(R.string.pay_title_overdue) else null,
                        cardState = getCardState(payment, isBoundSelected)
                    ),
                    onPaymentMethodClick = {
                        onPaymentSelected(payment)
                    }
                )
            }
        }

        // 間距
        Spacer(modifier = Modifier.width(8.dp))

        // 加入支付方式按鈕
        AddPaymentButton(onAddPayment)
    }
}

// The card state and the add button are the ones BoundPaymentDialog.kt declares in this package;
// a second top-level getCardState(NCPMObj, Boolean) or AddPaymentButton(() -> Unit) here would
// conflict with them.

@Preview(showBackground = true)
@Composable
fun BoundPaymentBottomSheetPreview() {
    MaterialTheme {
    }
}
