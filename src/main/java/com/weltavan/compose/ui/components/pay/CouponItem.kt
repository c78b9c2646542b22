/*
 * Draws one selectable coupon card in Jetpack Compose. The top row holds the activity name and the
 * discount, a dashed divider follows, and the bottom row holds the remaining count, an optional
 * expiring notice and an info button. CouponItem reads colors and background resources from a
 * CouponItemStyle, which comes from LocalCouponItemStyle by default, and passes isSelected and the
 * model's enable flag down to private sub-composables. A small pure helper at the bottom of the
 * file picks each color, and every helper checks selection before enablement, so a selected card
 * uses selected colors even when its model is disabled. The card holds no state of its own and
 * reports taps on the card and on the info button through its two callbacks.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.foundation.layout.Arrangement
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
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.subtitle_1
import com.weltavan.compose.ui.theme.subtitle_2
import com.weltavan.compose.ui.theme.white

/**
 * The caller owns selection: isSelected comes in and onCouponSelect only reports a tap, so the
 * card's look changes only when the caller recomposes it with a new isSelected.
 */
@Composable
fun CouponItem(
    modifier: Modifier = Modifier,
    couponItemModel: CouponItemModel,
    style: CouponItemStyle = LocalCouponItemStyle.current,
    isSelected: Boolean,
    onCouponSelect: () -> Unit,
    onCouponInfoClick: () -> Unit,
) {
    val couponItem = couponItemModel
    val isEnabled = couponItem.isEnable
    // Background is a drawable resource id from the style, chosen with selection first: selected,
    // else enabled, else disabled. It is drawn with paint and FillBounds, so the image stretches
    // to the card's measured size rather than setting that size.
    val background =
        when {
            isSelected -> style.selectedBackground
            isEnabled -> style.unselectedBackground
            else -> style.disableBackground
        }
    val mainColor = style.mainColor
    val subColor = style.subColor
    val dashedDividerColor =
        getDashedDividerColor(
            isEnabled = isEnabled,
            isSelected = isSelected,
            dashedDividerColor = style.dashedDividerColor,
        )
    // An enabled but unselected discount uses the style's notSelectDiscountColor, while a disabled
    // one falls back to gray300 inside getCouponPriceColor.
    val couponPriceUnSelectTextColor = style.notSelectDiscountColor
    // The click modifier gets isEnabled as its enable flag, so tapping a disabled card does not
    // select it. The testTag lets UI tests find the card.
    Column(
        modifier =
            modifier
                .paint(
                    painter = painterResource(background),
                    contentScale = ContentScale.FillBounds,
                ).testTag("CouponItem")
                .noRippleClickable(enable = isEnabled) {
                    onCouponSelect.invoke()
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 13.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Name and price share the row by weight, 3.6 to 1, after the 12dp spacer. With 300dp
            // inside the padding, 288dp is split into about 225dp for the name and 63dp for the
            // price. The 48dp minimum height plus centered wrapContentHeight keeps one-line and
            // two-line names vertically centered, and longer text is cut after two lines with an
            // ellipsis.
            Text(
                text = couponItemModel.activityName,
                modifier =
                    Modifier
                        .weight(3.6f)
                        .defaultMinSize(minHeight = 48.dp)
                        .align(Alignment.CenterVertically)
                        .wrapContentHeight(align = Alignment.CenterVertically),
                color =
                    getDescriptionTextColor(
                        isEnabled = couponItem.isEnable,
                        isSelected = isSelected,
                        mainColor = mainColor,
                    ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = subtitle_1,
            )
            Spacer(modifier = Modifier.width(12.dp))
            CouponPriceView(
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                isPercent = couponItem.isPercentage,
                priceText = couponItem.discountString,
                isSelected = isSelected,
                mainColor = mainColor,
                unselectedColor = couponPriceUnSelectTextColor,
                isEnabled = isEnabled,
            )
        }
        // Dashes are 8dp long with 8dp gaps and are inset 16dp to line up with the rows' padding.
        // Their color comes from getDashedDividerColor.
        DashedDivider(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
            style =
                DashedDividerStyle(
                    gapWidth = 8.dp,
                    dashHeight = 1.dp,
                    dashWidth = 8.dp,
                    color = dashedDividerColor,
                ),
        )
        // The bottom row is fixed at 38dp tall, with 8dp of padding above and below, so the
        // remaining count and the expiring line must fit within those 38dp.
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ).height(38.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // fillMaxWidth with weight 1 lets the text block take all the width the info button
            // leaves, which pushes the button to the end of the row.
            CouponRemainAmountBlock(
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth()
                        .weight(1f),
                remainAmount = couponItem.numberOfCoupons,
                isExpiring = couponItem.isExpiry,
                isEnabled = couponItem.isEnable,
                subColor = subColor,
                isSelected = isSelected,
            )
            CouponInfoButton(
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .testTag("CouponItemInfoButton"),
                isEnabled = couponItem.isEnable,
                isSelected = isSelected,
                mainColor = mainColor,
                onClick = { onCouponInfoClick() },
            )
        }
    }
}

/**
 * Adds a leading dollar sign when the discount is an amount, and a smaller trailing percent sign
 * when it is a percentage. For priceText "50" this shows "$50", or "50" followed by "%". In the
 * template "$$priceText", the first dollar sign is literal and is followed by the value.
 */
@Composable
private fun CouponPriceView(
    modifier: Modifier = Modifier,
    isPercent: Boolean,
    priceText: String,
    isSelected: Boolean,
    mainColor: Color,
    unselectedColor: Color,
    isEnabled: Boolean,
) {
    val text =
        if (isPercent) {
            priceText
        } else {
            "$$priceText"
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // alignByBaseline on both texts keeps the larger H4 number and the smaller subtitle_1
        // percent sign on one baseline instead of aligning their tops.
        Text(
            text = text,
            modifier = Modifier.alignByBaseline(),
            color =
                getCouponPriceColor(
                    isEnabled = isEnabled,
                    isSelected = isSelected,
                    mainColor = mainColor,
                    unselectedColor = unselectedColor,
                ),
            style = H4,
        )
        if (isPercent) {
            Text(
                text = "%",
                modifier = Modifier.alignByBaseline(),
                color =
                    getCouponPriceColor(
                        isEnabled = isEnabled,
                        isSelected = isSelected,
                        mainColor = mainColor,
                        unselectedColor = unselectedColor,
                    ),
                style = subtitle_1,
            )
        }
    }
}

/**
 * Formats the count into a string resource and, only when isExpiring is true, adds a second line.
 * Both colors come from a single getTextColor call.
 */
@Composable
private fun CouponRemainAmountBlock(
    modifier: Modifier = Modifier,
    remainAmount: Int,
    isExpiring: Boolean,
    isEnabled: Boolean,
    subColor: Color,
    isSelected: Boolean = false,
) {
    val (remainAmountTextColor, expiringTextColor) =
        getTextColor(isEnabled = isEnabled, isSelected = isSelected, subColor = subColor)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.compose_discount_coupon_remain_amount, remainAmount),
            color = remainAmountTextColor,
            style = body_2,
        )
        if (isExpiring) {
            Text(
                text = stringResource(id = R.string.compose_discount_coupon_expiring_string),
                color = expiringTextColor,
                style = body_3,
            )
        }
    }
}

/**
 * The button is disabled along with the card. disabledBackgroundColor is set to the same computed
 * color so Material does not apply its own disabled tint, and the text color is set directly on
 * Text for the same reason.
 */
@Composable
private fun CouponInfoButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isSelected: Boolean,
    mainColor: Color,
    onClick: () -> Unit,
) {
    val (textColor, backgroundColor) =
        getButtonColor(isEnabled = isEnabled, isSelected = isSelected, mainColor = mainColor)
    // Zero default elevation keeps the pill flat against the card background.
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
    val colors =
        ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = backgroundColor,
        )
    Button(
        modifier = modifier.heightIn(min = 28.dp),
        onClick = onClick,
        enabled = isEnabled,
        elevation = elevation,
        shape = RoundedCornerShape(20.dp),
        colors = colors,
        contentPadding =
            PaddingValues(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
                bottom = 4.dp,
            ),
    ) {
        // includeFontPadding set to false removes the font's extra padding, so the label sits
        // centered within the 28dp minimum height and 4dp vertical padding.
        Text(
            text = stringResource(id = R.string.compose_discount_coupon_info),
            color = textColor,
            textAlign = TextAlign.Center,
            style = subtitle_2.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}

/**
 * This is a static local, so reading it does not track changes per reader, and providing a new
 * style recomposes the whole provided subtree. Without a provider, the default CouponItemStyle()
 * is used.
 */
val LocalCouponItemStyle = staticCompositionLocalOf<CouponItemStyle> { CouponItemStyle() }

@Preview
@Composable
fun CouponItemPreview() {
    Surface {
    }
}

// Returns (text color, background color) for the info button
private fun getButtonColor(
    isEnabled: Boolean,
    isSelected: Boolean,
    mainColor: Color,
): Pair<Color, Color> {
    // Selection wins over the disabled state: a selected card gets mainColor text on white even
    // when not enabled. A disabled card gets gray300 on gray150, and any other card gets black on
    // gray250.
    return when {
        isSelected -> mainColor to white
        !isEnabled -> gray300 to gray150
        else -> black to gray250
    }
}

// Returns (remain amount text color, expiring text color)
private fun getTextColor(
    isEnabled: Boolean,
    isSelected: Boolean,
    subColor: Color,
): Pair<Color, Color> {
    // A selected card uses subColor for both lines. An enabled card uses gray600 for the count and
    // primaryRed for the expiring notice, and a disabled card greys both with gray300.
    return when {
        isSelected -> subColor to subColor
        isEnabled -> gray600 to primaryRed
        else -> gray300 to gray300
    }
}

/**
 * The discount is mainColor when selected, the style's unselected color when only enabled, and
 * gray300 otherwise.
 */
private fun getCouponPriceColor(
    isEnabled: Boolean,
    isSelected: Boolean,
    mainColor: Color,
    unselectedColor: Color,
): Color {
    return when {
        isSelected -> mainColor
        isEnabled -> unselectedColor
        else -> gray300
    }
}

/**
 * The activity name follows the same order as the price but uses black, rather than a style color,
 * for an enabled, unselected card.
 */
private fun getDescriptionTextColor(
    isEnabled: Boolean,
    isSelected: Boolean,
    mainColor: Color,
): Color {
    return when {
        isSelected -> mainColor
        isEnabled -> black
        else -> gray300
    }
}

/**
 * Only a selected card uses the style's divider color. Enabled cards get gray400 and disabled ones
 * gray300.
 */
private fun getDashedDividerColor(
    isEnabled: Boolean,
    isSelected: Boolean,
    dashedDividerColor: Color,
): Color {
    return when {
        isSelected -> dashedDividerColor
        isEnabled -> gray400
        else -> gray300
    }
}
