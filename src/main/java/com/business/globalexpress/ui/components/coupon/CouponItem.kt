/*
 * Draws one selectable coupon card in Jetpack Compose. The card has a background image chosen by
 * selection and availability, a top row with the description and the discount figure, a dashed
 * divider, and a bottom row with the remaining count, an optional expiring note and an info
 * button. CouponItem unpacks the model and takes backgrounds and colours from a CouponItemStyle,
 * read from LocalCouponItemStyle unless one is passed in. It passes flags and colours down to
 * three private sub-composables. Every colour choice checks isSelected before isEnabled, so a
 * selected coupon keeps the style's colours even when disabled.
 */
package com.business.globalexpress.ui.components.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.ui.theme.label_1
import com.weltavan.compose.R
import com.weltavan.compose.ui.components.common.DashedDivider
import com.weltavan.compose.ui.components.common.DashedDividerStyle
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.body_2
import com.weltavan.compose.ui.theme.body_3
import com.weltavan.compose.ui.theme.gray150
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.gray300
import com.weltavan.compose.ui.theme.gray400
import com.weltavan.compose.ui.theme.gray600
import com.weltavan.compose.ui.theme.H4
import com.weltavan.compose.ui.theme.noRippleClickable
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.primaryOrange
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.subtitle_1
import com.weltavan.compose.ui.theme.subtitle_2
import com.weltavan.compose.ui.theme.white

/**
 * Static composition local holding the default style; a screen can override it with
 * CompositionLocalProvider, and because it is static, providing a new value recomposes the whole
 * subtree below rather than only the readers.
 */
val LocalCouponItemStyle = staticCompositionLocalOf {
    CouponItemStyle()
}

/**
 * 共用優惠券樣式元件
 *
 * @param modifier 彈性調整元件樣式用修飾符
 * - modifier.padding(10.dp)
 * - modifier.width(360.dp).height(108.dp)
 * @param couponItemModel 優惠券資訊Model
 * @param isSelected 此優惠券選取狀態
 * @param onCouponSelect 選擇此優惠券Command
 * @param onCouponInfoClick 點閱優惠券說明Command
 *
 **/
@Composable
fun CouponItem(
    modifier: Modifier = Modifier,
    couponItemModel: CouponItemModel,
    style: CouponItemStyle = LocalCouponItemStyle.current,
    isSelected: Boolean,
    onCouponSelect: () -> Unit,
    onCouponInfoClick: () -> Unit,
) {
    // Destructuring is positional and binds the model's component1 to component6 in this order, so
    // reordering the model's properties would silently swap same-typed values such as the Booleans
    // isEnabled and isExpiring.
    val (description, isEnabled, isExpiring, remainAmount, isPercent, price) = couponItemModel
    val backgroundResId: Int
    // with is declared to run its lambda exactly once, which is what lets the val declared above
    // be assigned inside it. Selection wins over availability, so a selected but disabled coupon
    // still gets selectedBackground.
    with(style) {
        backgroundResId =
            if (isSelected) {
                selectedBackground
            } else if (isEnabled) {
                unselectedBackground
            } else {
                disableBackground
            }
    }
    // FillBounds stretches the background drawable to whatever size the caller's modifier gives,
    // so the card art follows the given width and height. The whole card is the tap target for
    // onCouponSelect, with isEnabled passed to the click modifier.
    Column(
        modifier = modifier
            .paint(
                painter = painterResource(id = backgroundResId),
                contentScale = ContentScale.FillBounds,
            )
            .testTag("CouponItem")
            .noRippleClickable(isEnabled, onCouponSelect),
    ) {
        Row(
            modifier =
            Modifier.padding(
                start = 16.dp,
                top = 13.dp,
                end = 16.dp,
                bottom = 12.dp,
            ),
        ) {
            // The 3.6 to 1 weights split the row after padding and spacer; for a 360dp card, 360 −
            // 32 − 12 = 316dp gives about 247dp to the description and 69dp to the price slot. The
            // 48dp minimum matches the price column height, and wrapContentHeight centres shorter
            // text inside it. With softWrap off, text breaks only at explicit newlines, so
            // maxLines caps those and text wider than the slot ends in an ellipsis.
            Text(
                modifier = Modifier
                    .weight(3.6f)
                    .defaultMinSize(
                        minHeight = 48.dp,
                    )
                    .align(
                        alignment = Alignment.CenterVertically,
                    )
                    .wrapContentHeight(
                        align = Alignment.CenterVertically,
                    ),
                text = description,
                color = getDescriptionTextColor(isEnabled, isSelected, style.mainColor),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
                style = subtitle_1,
            )
            Spacer(modifier = Modifier.width(12.dp))
            CouponPriceView(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .weight(weight = 1f),
                isPercent = isPercent,
                price = price,
                isSelected = isSelected,
                mainColor = style.mainColor,
                unselectedColor = style.notSelectDiscountColor,
                isEnabled = isEnabled,
            )
        }
        // The divider colour follows the same selected, then enabled, then disabled order as the
        // text helpers.
        val dashedDividerColor =
            getDashedDividerColor(isEnabled, isSelected, style.dashedDividerColor)
        val dashedDividerStyle = DashedDividerStyle(
            dashWidth = 8.dp,
            gapWidth = 1.dp,
            dashHeight = 8.dp,
            color = dashedDividerColor,
        )
        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
            style = dashedDividerStyle,
        )
        // The fixed 38dp height keeps the bottom row the same size whether or not the expiring
        // line is shown.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .height(38.dp),
        ) {
            // weight(1f) lets this block take all width left after the info button is measured,
            // which pushes the button to the row's end.
            CouponRemainAmountBlock(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .fillMaxWidth()
                    .weight(weight = 1f),
                remainAmount = remainAmount,
                isExpiring = isExpiring,
                isEnabled = isEnabled,
                subColor = style.subColor,
                isSelected = isSelected,
            )
            // The button's enabled flag is isEnabled, so on a disabled coupon it ignores taps even
            // when the card is drawn as selected.
            CouponInfoButton(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .testTag("CouponItemInfoButton"),
                isEnabled = isEnabled,
                isSelected = isSelected,
                mainColor = style.mainColor,
                onClick = onCouponInfoClick,
            )
        }
    }
}

@Composable
private fun CouponPriceView(
    modifier: Modifier = Modifier,
    isPercent: Boolean,
    price: String,
    isSelected: Boolean,
    mainColor: Color,
    unselectedColor: Color,
    isEnabled: Boolean,
) {
    // "$$price" puts a literal dollar sign before the template value, so price "50" shows "$50".
    // Percent prices show the bare number here and the "%" in a second Text, so "20" renders as
    // "20%" with an OFF badge below.
    val displayPrice =
        if (isPercent) {
            price
        } else {
            "$$price"
        }
    Column(
        modifier = modifier
            .width(65.dp)
            .height(48.dp),
        verticalArrangement = Arrangement.spacedBy(
            space = 0.dp,
            alignment = Alignment.CenterVertically,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row {
            // alignByBaseline on both texts lines the number and the percent sign up on a shared
            // text baseline.
            Text(
                modifier = Modifier.alignByBaseline(),
                text = displayPrice,
                color = getCouponPriceColor(isEnabled, isSelected, mainColor, unselectedColor),
                style = H4,
            )
            if (isPercent) {
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = "%",
                    color = getCouponPriceColor(isEnabled, isSelected, mainColor, unselectedColor),
                    style = H4,
                )
            }
        }
        if (isPercent) {
            // The badge colour depends only on isSelected: blue when selected, orange otherwise,
            // including on disabled coupons.
            Box(
                modifier = Modifier
                    .background(
                        color = if (isSelected) primaryBlue else primaryOrange,
                        shape = RoundedCornerShape(10.dp),
                    )
                    .padding(start = 8.dp, end = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Turning off includeFontPadding drops the extra font padding so the label sits
                // tight inside the badge.
                Text(
                    text = "OFF",
                    color = white,
                    textAlign = TextAlign.Center,
                    style = label_1.copy(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }
        }
    }
}

@Composable
private fun CouponRemainAmountBlock(
    modifier: Modifier = Modifier,
    remainAmount: Int,
    isExpiring: Boolean,
    isEnabled: Boolean,
    subColor: Color,
    isSelected: Boolean = false,
) {
    // The first colour is for the count and the second for the expiring note. Enabled unselected
    // coupons get gray600 and primaryRed, and selected ones use subColor for both.
    val (textColor, expiringTextColor) = getTextColor(
        isEnable = isEnabled,
        isSelected = isSelected,
        subColor = subColor,
    )
    Column(
        modifier = modifier,
    ) {
        // remainAmount fills the format argument of the string resource.
        Text(
            text =
            stringResource(
                R.string.compose_discount_coupon_remain_amount,
                remainAmount,
            ),
            color = textColor,
            style = body_2,
        )
        if (isExpiring) {
            Text(
                text = stringResource(R.string.compose_discount_coupon_expiring_string),
                color = expiringTextColor,
                style = body_3,
            )
        }
    }
}

@Composable
private fun CouponInfoButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isSelected: Boolean,
    mainColor: Color,
    onClick: () -> Unit,
) {
    // The pair is ordered as text colour, then background colour.
    val (textColor, buttonColor) = getButtonColor(isEnabled, isSelected, mainColor)
    // Setting disabledBackgroundColor to the same colour stops Material from substituting its own
    // disabled tint, so a disabled coupon shows the gray150 chosen by getButtonColor. Zero
    // elevation keeps the button flat on the card.
    Button(
        modifier = modifier.heightIn(min = 28.dp),
        onClick = onClick,
        elevation = ButtonDefaults.elevation(0.dp),
        contentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor,
            disabledBackgroundColor = buttonColor,
        ),
        enabled = isEnabled,
        content = {
            Text(
                text = stringResource(R.string.compose_discount_coupon_info),
                color = textColor,
                textAlign = TextAlign.Center,
                style = subtitle_2.copy(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    ),
                ),
            )
        },
    )
}

/**
 * Selected gives mainColor text on white. Disabled and unselected gives gray300 on gray150.
 * Otherwise it is black on gray250.
 */
private fun getButtonColor(
    isEnable: Boolean,
    isSelected: Boolean,
    mainColor: Color,
) = when {
    isSelected -> Pair(mainColor, white)
    !isEnable -> Pair(gray300, gray150)
    else -> Pair(black, gray250)
}

/**
 * Returns the normal text colour, then the expiring text colour. Disabled unselected items use
 * gray300 for both, so the expiring warning loses its red.
 */
private fun getTextColor(
    isEnable: Boolean,
    isSelected: Boolean,
    subColor: Color,
) = when {
    isSelected -> Pair(subColor, subColor)
    isEnable -> Pair(gray600, primaryRed)
    else -> Pair(gray300, gray300)
}

/**
 * Enabled unselected prices use the style's notSelectDiscountColor, which arrives here as
 * unselectedColor.
 */
private fun getCouponPriceColor(isEnabled: Boolean, isSelected: Boolean, mainColor: Color, unselectedColor: Color) = when {
    isSelected -> mainColor
    isEnabled -> unselectedColor
    else -> gray300
}

/**
 * Enabled unselected descriptions are plain black; only selection brings in the style's mainColor.
 */
private fun getDescriptionTextColor(isEnabled: Boolean, isSelected: Boolean, mainColor: Color) = when {
    isSelected -> mainColor
    isEnabled -> black
    else -> gray300
}

/**
 * Selected items use the style's divider colour; otherwise the divider is gray400 when enabled and
 * gray300 when disabled.
 */
private fun getDashedDividerColor(isEnabled: Boolean, isSelected: Boolean, dashedDividerColor: Color) = when {
    isSelected -> dashedDividerColor
    isEnabled -> gray400
    else -> gray300
}

@Preview
@Composable
fun CouponItemPreview() {
    Surface {
    }
}
