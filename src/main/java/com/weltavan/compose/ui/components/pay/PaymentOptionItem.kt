/*
 * Renders one selectable payment method row. The style comes from the argument or the composition
 * local. createCardStateStyles expands it into a variant for each CardState through a copy lambda.
 * The variant for model.cardState supplies the colors, check icon and alpha to OptionItem, whose
 * content shows the method text and icons.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.weltavan.compose.ui.components.common.CardState
import com.weltavan.compose.ui.components.common.OptionItem
import com.weltavan.compose.ui.components.common.createCardStateStyles

/**
 * A static local, so providing a new style recomposes everything under the provider rather than
 * tracking individual reads; with no provider, a default PaymentOptionItemStyle is used.
 */
val LocalSelectableCardItemStyle = staticCompositionLocalOf { PaymentOptionItemStyle() }

@Composable
fun PaymentOptionItem(
    modifier: Modifier = Modifier,
    style: PaymentOptionItemStyle = LocalSelectableCardItemStyle.current,
    model: PaymentOptionItemModel,
    onPaymentMethodClick: () -> Unit
) {
    // Remembered per style so the lambda keeps its identity across recompositions; it returns a
    // copy of style with only the four state-specific fields replaced.
    val createStyle = remember(style) {
        { bg: Color, border: Color, icon: Int, checkedColor: Float ->
            style.copy(
                backgroundColor = bg,
                borderColor = border,
                checkIconId = icon,
                alpha = checkedColor
            )
        }
    }
    val itemStyles = createCardStateStyles(style, createStyle)

    val title = model.title
    val subtitle = model.subtitle
    val iconUrl = model.iconUrl
    val cardState = model.cardState
    // A state with no entry falls back to the DEFAULT entry, and if DEFAULT is also absent the !!
    // throws. For example, when cardState is missing from itemStyles, the row uses DEFAULT's
    // background.
    val backgroundColor = itemStyles[cardState]?.backgroundColor ?: itemStyles[CardState.DEFAULT]!!.backgroundColor
    val borderColor = itemStyles[cardState]?.borderColor ?: itemStyles[CardState.DEFAULT]!!.borderColor
    val checkIconId = itemStyles[cardState]?.checkIconId ?: itemStyles[CardState.DEFAULT]!!.checkIconId
    val alpha = itemStyles[cardState]?.alpha ?: itemStyles[CardState.DEFAULT]!!.alpha

    OptionItem(
        modifier,
        backgroundColor,
        borderColor,
        alpha,
        cardState,
        onPaymentMethodClick,
        checkIconId
    ) {
        // errorIcon is passed as iconRes and the possibly null placeholder as trailingIconRes,
        // while weight(1f) lets the text fill the space left in OptionItem's content.
        val endIcon = style.errorIcon
        val placeholder = style.placeholder
        PayMethodTextWithIcon(
            modifier = Modifier
                .weight(1f),
            payMethod = title,
            subTitle = subtitle,
            description = model.expiredText,
            trailingIconRes = placeholder,
            iconRes = endIcon,
            extra = iconUrl
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SelectableCardItemPreview() {
    Surface {
    }
}
