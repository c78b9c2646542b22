/*
 * Builds a ride-setting bottom panel in Jetpack Compose: a white, elevated surface with a row of
 * payment and option controls above a time and order button group. TemporaryBottomPanel holds no
 * state of its own. It derives every display string from its parameters on each recomposition and
 * passes taps to callbacks the caller supplies, so the caller owns the state and supplies new
 * values to change what is shown. GroupDivider and CarFareInfoView are small standalone pieces
 * that the panel here does not use.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.commonComponents.ButtonGroup
import dbx.weltavan.v9.base.compose.components.commonComponents.ButtonGroupType
import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingChipsIcon
import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingChipsIconType
import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingChipsTextAndIcon
import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingChipsTextAndIconType
import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingControl
import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingControlType
import dbx.weltavan.v9.base.compose.components.commonComponents.TimeButtonType
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.PrimaryBlue
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.car.new_ride_setting.paymentsetting_uimodel.PaymentSettingUIModel

/**
 * Draws a 1dp Gray150 line across the full width; the caller's modifier is applied before
 * fillMaxWidth, so padding or offsets passed in still take effect.
 */
@Composable
fun GroupDivider(modifier: Modifier = Modifier) = Divider(
    modifier = modifier
        .fillMaxWidth(),
    color = Gray150, thickness = 1.dp
)

/**
 * Shows an info icon next to a caption-styled title. The whole row, including the 4dp gap, is one
 * tap target that calls onCarFareInfoClick.
 */
@Composable
fun CarFareInfoView(title: String, onCarFareInfoClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same interaction source survives recomposition; paired with indication =
    // null, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                onCarFareInfoClick()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it; the description
        // is null because the title beside it carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.icon_info_gray),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified
        )
        // The vertical padding makes the row, and so its tap area, taller than the 16dp icon
        // alone.
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 6.dp),
            color = Gray600,
            style = myTypography.caption1
        )
    }
}

/**
 * Most inputs are nullable with defaults; a null type or timeButtonType falls back to the same
 * default further down, so passing null acts like leaving it out.
 */
@Composable
fun TemporaryBottomPanel(modifier: Modifier = Modifier,
                         isEnabled: Boolean = false,
                         isMultiPayer: Boolean = false,
                         type: ButtonGroupType? = ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
                         orderTitle: String? = null,
                         carCount: Int? = null,
                         detail: String? = null,
                         timeButtonType: TimeButtonType? = TimeButtonType.DEFAULT,
                         paymentModel: PaymentSettingUIModel? = null,
                         paymentId: Int? = null,
                         isRequirementOk: Boolean = true,
                         isMoreActive: Boolean = true,
                         onTimeClick: () -> Unit = {},
                         onPaymentClick: () -> Unit = {},
                         onOrderSettingClick: () -> Unit = {},
                         onRequirementClick: () -> Unit = {},
                         onMoreClick: () -> Unit = {}) {
    // Picks the payment title by matching paymentId against the PaymentType ids. A bound card
    // shows name and last four digits, e.g. name X and 1234 give "X (1234)". A null or unmatched
    // id falls through to paymentInfoName, and a null result becomes an empty title below.
    val paymentText = when(paymentId) {
        PaymentType.CASH.paymentId -> stringResource(id = if (isMultiPayer) R.string.ride_settings_more_multiple_each_pays else R.string.common_title_cash)
        PaymentType.BOUND.paymentId -> paymentModel?.boundCardName + " (" + paymentModel?.lastFourNumber + ")"
        PaymentType.DEFAULT.paymentId -> stringResource(id = R.string.payment_nav_title_pay_and_discount)
        else -> paymentModel?.paymentInfoName
    }

    // Yields "" when there is no payment model, or when several payers are set while
    // isRequirementOk is false; otherwise it uses the model's own icon URL.
    val paymentSettingIconUrl = paymentModel?.let {
        if (isMultiPayer && !isRequirementOk)  "" else it.paymentSettingIconUrl
    } ?: ""

    val paymentSubtitleStringId = paymentModel?.paymentSubtitleStringId
    // A blank or null orderTitle means ordering now, and a non-blank one means a reservation. In
    // both cases a carCount above 1 picks the multi-car string, e.g. 3 gives the multi-car text
    // with 3. For an immediate order with a null count or a count of 1, a non-blank detail fills
    // the select string; otherwise the plain call-car text is used.
    val orderButtonText = when {
        orderTitle.isNullOrBlank() -> {
            when {
                carCount != null && carCount > 1 -> stringResource(
                    id = R.string.ride_settings_multi_cars_order_now,
                    carCount
                )
                else -> detail?.takeIf { it.isNotBlank() }?.let {
                    stringResource(id = R.string.call_car_order_detail_button_title_select, it)
                } ?: stringResource(id = R.string.call_car_order_detail_button_title_call_car)
            }
        }
        carCount != null && carCount > 1 -> stringResource(
            id = R.string.ride_settings_multi_cars_reservation,
            carCount
        )
        else -> stringResource(
            id = R.string.common_title_reservation_call_car
        )
    }
        // The 8dp elevation lifts the panel above the content it overlays; the modifier from the
        // caller goes on this outer surface only.
        Surface(
            modifier = modifier,
            color = Color.White,
            elevation = 8.dp
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // weight(1f) gives the payment control all the width left after the two chips;
                    // the arrow shows only while isRequirementOk is true.
                    OrderSettingControl(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 20.dp),
                        type = paymentModel?.paymentSubtitleStyle
                            ?: OrderSettingControlType.DEFAULT,
                        iconUrl = paymentSettingIconUrl,
                        iconRes = R.drawable.icon_payment_method,
                        title = paymentText ?: "",
                        content = paymentSubtitleStringId?.let {
                            stringResource(id = it)
                        } ?: "",
                        onClick = onPaymentClick,
                        showArrow = isRequirementOk
                    )
                    // Both the chip's style and its label follow isEnabled; tapping it calls
                    // onOrderSettingClick.
                    OrderSettingChipsTextAndIcon(
                        type = if (isEnabled) OrderSettingChipsTextAndIconType.ACTIVE else OrderSettingChipsTextAndIconType.DEFAULT,
                        content = when {
                            isEnabled -> stringResource(id = R.string.common_title_reqIsOK)
                            else -> stringResource(id = R.string.common_title_requirement)
                        },
                        onClick = onOrderSettingClick
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Turns active and blue-tinted when isMultiPayer is true; tapping it calls
                    // onRequirementClick.
                    OrderSettingChipsIcon(
                        type = if (isMultiPayer) OrderSettingChipsIconType.ACTIVE else OrderSettingChipsIconType.DEFAULT,
                        iconRes = R.drawable.icon_more_bold,
                        iconTint = if (isMultiPayer) PrimaryBlue else Color.Unspecified,
                        onClick = onRequirementClick
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // The primary button shows orderButtonText, is enabled by isMoreActive and calls
                // onMoreClick. The time icon calls onTimeClick and shows orderTitle, which may be
                // null.
                ButtonGroup(
                    type = type ?: ButtonGroupType.ICON_AND_PRIMARY_BUTTON,
                    icon = R.drawable.icon_time,
                    primaryButtonOnClick = onMoreClick,
                    timeText = orderTitle,
                    timeType = timeButtonType ?: TimeButtonType.DEFAULT,
                    primaryButtonText = orderButtonText,
                    primaryButtonEnabled = isMoreActive,
                    onIconClick = onTimeClick,
                )
        }
    }
}
