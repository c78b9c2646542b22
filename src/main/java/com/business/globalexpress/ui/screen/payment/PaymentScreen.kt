/*
 * Shows the payment-and-discount settings page. A public composable reads the view model's
 * uiState, loads the payment list once and controls two modal sheets: one for picking a payment
 * method and one warning that the card-binding limit has been reached. The layout itself is drawn
 * by a private stateless overload, which receives plain values and callbacks. That overload shows
 * either the default card or an add button, followed by a coupon block whose subtitle comes from
 * toCouponSubtitle.
 */
package com.business.globalexpress.ui.screen.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventPaymentEdited
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventPaymentSettingViewed
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.enum_.PayType
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.PaymentMethodBottomSheet
import com.business.globalexpress.ui.components.coupon.DiscountType
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.utils.DummyCreateHelper
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.ProgressDialog
import com.weltavan.compose.ui.components.common.TitleTextWithBadge
import com.weltavan.compose.ui.components.pay.AddBoundPaymentButton
import com.weltavan.compose.ui.components.pay.PaymentCardInfo
import com.weltavan.compose.ui.components.pay.PaymentCardInfoModel
import com.weltavan.compose.ui.components.pay.PaymentCouponBlock
import com.weltavan.compose.ui.components.pay.PaymentCouponBlockModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentScreen(
    modifier: Modifier = Modifier,
    viewModel: PaymentViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onPaymentMethodChange: (NCPMObj?) -> Unit,
    navigateToCoupon: () -> Unit,
    navigateToAddPayment: () -> Unit
) {
    // Reading uiState.value inside this composable subscribes it to the state, so every emission
    // triggers a recomposition.
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Both sheets start hidden and skip the half-expanded stop, so show() opens straight to fully
    // expanded.
    val editPaymentMethodSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    val reachBindCardLimitSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    // Keyed on Unit, so the list is fetched once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getPayList()
    }

    // The effect restarts whenever the limit message changes, and opens the sheet only for a
    // non-null message; when the message is cleared back to null, the restart does nothing.
    LaunchedEffect(key1 = uiState.value.bindCardReachLimit){
        if (uiState.value.bindCardReachLimit != null) {
            reachBindCardLimitSheetState.show()
        }
    }

    // Runs whenever the sheet settles, including its first Hidden state at composition. Clearing
    // the message when the sheet becomes Hidden resets the key to null, so the same message
    // arriving again still changes the key and reopens the sheet.
    LaunchedEffect(key1 = reachBindCardLimitSheetState.currentValue) {
        if (reachBindCardLimitSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            viewModel.clearBindingErrorMessage()
        }
    }

    // This call runs during composition, so the callback fires on every recomposition with the
    // current default. Before the list has loaded, that value may be null.
    onPaymentMethodChange(uiState.value.defaultPayment)

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AppBar(
                title = stringResource(R.string.globalexpress_payment_discount_title),
                onNavigationClick = onNavigateUp
            )
        }
    ) {
        // isListEmpty is false while the list is still null, but the body below is skipped in that
        // case. Nothing is drawn until the first load finishes; after that, an empty list shows
        // the add button.
        val paymentMethodList = uiState.value.paymentMethodList
        val isListEmpty = paymentMethodList?.isEmpty() ?: false
        if (uiState.value.paymentMethodList != null) {
            // The edit click logs the default payment's expired flag (false when there is no
            // default), then opens the picker in a coroutine because show() suspends.
            PaymentScreen(
                modifier = Modifier.padding(it),
                defaultPayment = uiState.value.defaultPayment,
                isListEmpty = isListEmpty,
                selectedCoupon = uiState.value.selectCouponObj,
                onEditPaymentClick = {
                    val isPaymentMethodListExpired = uiState.value.defaultPayment?.expired ?: false
                    setMixpanelEventPaymentSettingViewed(isPaymentMethodListExpired, "即時快遞")
                    scope.launch {
                        editPaymentMethodSheetState.show()
                    }
                },
                onCouponClick = navigateToCoupon,
                onAddPaymentClick = navigateToAddPayment
            )
        }
    }

    /**
     * 選擇付款方式
     */
    PaymentMethodBottomSheet(
        sheetState = editPaymentMethodSheetState,
        list = uiState.value.paymentMethodList,
        onClosed = {
            scope.launch {
                // hide() suspends, so it is launched in the remembered scope instead of being
                // called from the click handler.
                editPaymentMethodSheetState.hide()
            }
        },
        onPaymentMethodClick = { payment ->
            scope.launch {
                // The picker closes first. The list is reloaded only through the callback passed
                // to changeDefaultPaymentMethod, and the picked method is then reported to the
                // caller. The analytics event below sits outside the coroutine, so it is sent as
                // soon as the click happens.
                editPaymentMethodSheetState.hide()
                viewModel.changeDefaultPaymentMethod(payment) {
                    viewModel.getPayList()
                }
                onPaymentMethodChange(payment)
            }
            setMixpanelEventPaymentEdited("即時快遞", PayType.DEFAULT.value)
        },
        onAddPaymentClick = {
            viewModel.checkBoundListStatusApi(navigateToAddPayment)
        }
    )

    /**
     * loading
     */
    if (uiState.value.isLoading) {
        // Drawn after the other content so the dialog sits above the screen while isLoading is
        // true.
        ProgressDialog()
    }

    /**
     * 選擇付款方式卡片綁定達上限
     */
    ConfirmBottomSheet(
        sheetState =  reachBindCardLimitSheetState,
        title = stringResource(R.string.globalexpress_add_payment_binding_list_alert_title_binding),
        message = uiState.value.bindCardReachLimit,
        confirmBtnTitle = stringResource(R.string.globalexpress_common_confirm),
        onConfirmBtnClicked = {
            scope.launch {
                // Confirm and close both only hide the sheet; the Hidden-state effect above then
                // clears the message.
                reachBindCardLimitSheetState.hide()
            }
        },
        onCloseBtnClicked = {
            scope.launch {
                reachBindCardLimitSheetState.hide()
            }
        }
    )
}

/**
 * A stateless overload taking plain values, so the preview can render it without a view model.
 */
@Composable
private fun PaymentScreen(
    modifier: Modifier = Modifier,
    defaultPayment: NCPMObj?,
    isListEmpty : Boolean,
    selectedCoupon: CouponObj? = null,
    onEditPaymentClick: () -> Unit,
    onCouponClick : () -> Unit,
    onAddPaymentClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
    ) {

        TitleTextWithBadge(titleText = stringResource(R.string.globalexpress_payment_title))

        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp),
            text = stringResource(R.string.globalexpress_payment_binding),
            style = subtitle_1,
            color = gray700
        )

        Box(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // When the list is not empty, the card is drawn even if defaultPayment is null: text
            // fields fall back to empty strings, and isEnable is false. A card whose
            // content.invalidCard is true is also disabled, while a null content or null
            // invalidCard leaves it enabled. The card is always marked selected, and tapping it
            // opens the picker.
            if (isListEmpty) {
                AddBoundPaymentButton(onAddBoundPaymentClick = onAddPaymentClick)
            } else {
                PaymentCardInfo(
                    paymentCardInfoModel = PaymentCardInfoModel(
                        customName = defaultPayment?.customName ?: "",
                        lastFourNumber = defaultPayment?.lastFourNumber ?: "",
                        paymentIconUrl = defaultPayment?.icon,
                        isExpired = defaultPayment?.expired ?: false,
                        isEnable = defaultPayment != null && defaultPayment.content?.invalidCard != true
                    ),
                    isSelected = true,
                    onPaymentMethodClick = onEditPaymentClick
                )
            }
        }

        Divider(color = gray150, thickness = 8.dp)

        Spacer(Modifier.height(16.dp))

        TitleTextWithBadge(titleText = stringResource(R.string.globalexpress_discount_title))

        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            text = stringResource(R.string.globalexpress_discount_coupon),
            style = subtitle_1,
            color = gray700
        )

        Box(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // isSelect is true whenever any coupon object is present, whatever its discount type.
            PaymentCouponBlock(
                paymentCouponBlockModel = PaymentCouponBlockModel(
                    isSelect = selectedCoupon != null,
                    subTitle = selectedCoupon.toCouponSubtitle()
                ),
                onCouponBlockClick = onCouponClick
            )
        }
    }
}

/**
 * A null coupon gives an empty subtitle. Price formats the amount with a literal dollar sign
 * (discountAmount 50 gives "最高可折抵 $50"), Percentage appends a percent sign (10 gives "最高可折抵 10%"),
 * and any other type falls back to activityName.
 */
private fun CouponObj?.toCouponSubtitle(): String {
    val couponObj = this ?: return ""
    return when (couponObj.discountType) {
        DiscountType.Price.value -> "最高可折抵 $${couponObj.discountAmount}"
        DiscountType.Percentage.value -> "最高可折抵 ${couponObj.discountPercentage}%"
        else -> couponObj.activityName
    }
}

@Preview(showBackground = true)
@Composable
fun PaymentScreenPreview() {
    // isListEmpty is true here, so the preview shows the add button, and the dummy default payment
    // passed in is not displayed.
    val dummyPaymentList = DummyCreateHelper.createPaymentList()
    GlobalExPressTheme {
        Surface {
            PaymentScreen(
                defaultPayment = dummyPaymentList.first(),
                isListEmpty = true,
                onEditPaymentClick = {},
                onCouponClick = {},
                onAddPaymentClick = {}
            )
        }
    }
}
