package com.weltavan.compose.ui.components.bussiness

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.common.BaseOptionItemStyle
import com.weltavan.compose.ui.components.common.CardState
import com.weltavan.compose.ui.components.common.LabeledIconItem
import com.weltavan.compose.ui.components.common.OptionItem
import com.weltavan.compose.ui.components.common.createCardStateStyles

/**
 * A static local, so providing a different style recomposes the whole subtree under the provider.
 * Callers that provide nothing get a default BusinessSigningOptionItemStyle.
 */
val LocalSelectableCardItemStyle: ProvidableCompositionLocal<BusinessSigningOptionItemStyle> =
    staticCompositionLocalOf { BusinessSigningOptionItemStyle() }

/**
 * Business Signing Selectable Card Item
 *
 * This is a reusable composable that unifies the appearance and logic of optional cards.
 * Its look follows the card state given by the `BusinessSigningOptionItemModel`.
 *
 * @param modifier Modifier to be applied to the composable.
 * @param style Style for the composable.
 * @param businessSigningOptionItemModel Model containing information for the card, including title, subtitle, icon URL, and card state.
 * @param onMethodClick Callback invoked when the card is clicked.
 */
@Composable
fun BusinessSigningOptionItem(
    modifier: Modifier = Modifier,
    style: BusinessSigningOptionItemStyle = LocalSelectableCardItemStyle.current,
    businessSigningOptionItemModel: BusinessSigningOptionItemModel,
    onMethodClick: () -> Unit
) {
    val title = businessSigningOptionItemModel.title
    val subtitle = businessSigningOptionItemModel.subtitle
    // supports both url and drawable res
    val iconUrl = businessSigningOptionItemModel.iconUrl
    // This one value both selects the style and is handed on to OptionItem.
    val cardState = businessSigningOptionItemModel.cardState
    // Use the base style directly for state management
    val baseStyle = style as BaseOptionItemStyle
    // Use remember to cache the factory function that creates styles based on state.
    // The style will only be recreated if the incoming 'style' object itself changes.
    val createStyleForState = remember(style) {
        { backgroundColor: Color, borderColor: Color, checkIconId: Int, alpha: Float ->
            style.copy(
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                checkIconId = checkIconId,
                alpha = alpha
            )
        }
    }
    // Builds the per-state styles on every recomposition; only the factory is remembered. The
    // lookup below needs a CardState.DEFAULT entry in this result, or the !! throws when the
    // current state has no entry.
    val stateStyles = createCardStateStyles(baseStyle, createStyleForState)

    // Retrieve the style configuration corresponding to the current state. Default to DEFAULT style if state is not found.
    val cardStyle = stateStyles[cardState] ?: stateStyles[CardState.DEFAULT]!!

    // Background, border, alpha and check icon all come from the state style. The raw cardState is
    // passed as well, so OptionItem can react to the state itself.
    OptionItem(
        modifier = modifier,
        backgroundColor = cardStyle.backgroundColor,
        borderColor = cardStyle.borderColor,
        alpha = cardStyle.alpha,
        cardState = cardState,
        onClick = onMethodClick,
        iconRes = cardStyle.checkIconId
    ) {
        // weight(1f) lets the label take the space the card's other children leave over. Error and
        // placeholder icons come from the incoming style, not the state style, so they stay the
        // same in every state.
        LabeledIconItem(
            modifier = Modifier.weight(1f),
            imageUrl = iconUrl,
            iconRes = businessSigningOptionItemModel.iconDrawableRes,
            errorIconRes = style.errorIcon,
            placeholderRes = style.placeholder,
            title = title,
            subTitle = subtitle,
            extra = businessSigningOptionItemModel.expiredText
        )
    }
}


/**
 * Every sample has a null iconUrl, so only the last one shows an icon from a drawable.
 */
@Preview(showBackground = true)
@Composable
fun BusinessSigningOptionItemPreview() {
    // An explicit style, so the preview does not depend on any provided composition local.
    val style = BusinessSigningOptionItemStyle()

    Surface {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 選中狀態
            BusinessSigningOptionItem(
                style = style,
                businessSigningOptionItemModel = BusinessSigningOptionItemModel(
                    title = "企業公司名稱",
                    subtitle = "24721773",
                    iconUrl = null,
                    cardState = CardState.SELECTED
                ),
                onMethodClick = {}
            )

            // 禁用狀態
            BusinessSigningOptionItem(
                style = style,
                businessSigningOptionItemModel = BusinessSigningOptionItemModel(
                    title = "企業公司名稱",
                    subtitle = "24721773",
                    iconUrl = null,
                    cardState = CardState.SELECTED_DISABLED
                ),
                onMethodClick = {}
            )

            // 長文字範例
            BusinessSigningOptionItem(
                style = style,
                businessSigningOptionItemModel = BusinessSigningOptionItemModel(
                    title = "企業公司名稱太長了問過UI如果超過一行要變...",
                    subtitle = "24721773",
                    iconUrl = null,
                    cardState = CardState.SELECTED
                ),
                onMethodClick = {}
            )

            // 使用 Drawable 資源的範例
            BusinessSigningOptionItem(
                style = style,
                businessSigningOptionItemModel = BusinessSigningOptionItemModel(
                    title = "企業公司用Drawables",
                    subtitle = "24721773",
                    iconUrl = null,
                    cardState = CardState.DEFAULT,
                    iconDrawableRes = com.weltavan.compose.R.drawable.compose_creditcard_icon_mastercard
                ),
                onMethodClick = {}
            )
        }
    }
}
