/*
 * Renders a points-card detail page in Jetpack Compose, with a top bar holding a back action, a
 * scrollable body and a fixed bottom bar with an unbind button. The composables keep no state of
 * their own. Every displayed value is read from HappyGoPointDetailUiState, and every tap is
 * forwarded through a callback, so a toggle or radio choice only changes on screen once the caller
 * supplies a new uiState. HappyGoPointDetailScreen wraps HappyGoPointDetailContent, which stacks
 * the card image, the discount card and the rules link in that order. The discount card shows the
 * discount-type options only while auto discount is on, and it passes discount types around as
 * plain Ints.
 */
package dbx.weltavan.v9.point.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weltavan.compose.ui.components.common.CommonNegativeButton

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray300
import dbx.weltavan.v9.base.compose.theme.Gray750
import dbx.weltavan.v9.base.compose.theme.PrimaryBlue
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.body_3
import dbx.weltavan.v9.base.compose.theme.myTypography

/**
 * These two codes are what onDiscountTypeChange receives and what uiState.discountType is compared
 * against; any other value, including null, leaves both radio options unselected.
 */
private const val HAPPY_GO_DISCOUNT_TYPE_8020 = 2
private const val HAPPY_GO_DISCOUNT_TYPE_UNLIMITED = 4

/**
 * Stateless screen entry point: it only lays out the bars and passes the uiState and callbacks
 * down to HappyGoPointDetailContent.
 */
@Composable
fun HappyGoPointDetailScreen(
    uiState: HappyGoPointDetailUiState,
    onBackClick: () -> Unit,
    onAutoDiscountChange: (Boolean) -> Unit,
    onDiscountTypeChange: (Int) -> Unit,
    onRulesClick: () -> Unit,
    onUnbindClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Surface fills the full size in Gray150, so the inset area that safeDrawingPadding leaves
    // around the Scaffold shows the same colour as the Scaffold background.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Gray150,
    ) {
        // The Scaffold reserves space for the top and bottom bars and hands paddingValues to the
        // body, which applies them so scrolling content is not hidden behind the unbind button.
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = Gray150,
                    title = stringResource(R.string.common_title_point),
                    showBack = true,
                    onBack = onBackClick,
                )
            },
            bottomBar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The divider marks the edge between the scrolling content and the fixed white
                    // button area.
                    Divider(
                        color = Gray150,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // enabled is hard-coded to true, so nothing in uiState can disable the unbind
                    // button.
                    CommonNegativeButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        enabled = true,
                        buttonText = stringResource(R.string.point_unbind),
                        onButtonClick = onUnbindClick,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            },
            backgroundColor = Gray150,
        ) { paddingValues ->
            HappyGoPointDetailContent(
                uiState = uiState,
                onAutoDiscountChange = onAutoDiscountChange,
                onDiscountTypeChange = onDiscountTypeChange,
                onRulesClick = onRulesClick,
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
}

/**
 * The body without the Scaffold, which lets the previews below render it directly; it applies no
 * inset handling of its own.
 */
@Composable
fun HappyGoPointDetailContent(
    uiState: HappyGoPointDetailUiState,
    onAutoDiscountChange: (Boolean) -> Unit,
    onDiscountTypeChange: (Int) -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The caller's modifier, which carries the Scaffold padding, sits
    // outside the scroll, and the horizontal padding comes after verticalScroll, so it is applied
    // inside the scrolling area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Gray150)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The URL may be null and is passed unchanged to AsyncImage.
        HappyGoCardImage(uiState.pointCardImageUrl)
        Spacer(modifier = Modifier.height(36.dp))
        HappyGoDiscountCard(
            uiState = uiState,
            onAutoDiscountChange = onAutoDiscountChange,
            onDiscountTypeChange = onDiscountTypeChange,
        )
        // The rules link is inside the scrolling column, so on short screens it scrolls together
        // with the card instead of staying pinned.
        RulesLink(onRulesClick = onRulesClick)
    }
}

/**
 * The Box is 194dp tall, while the card image (182dp at the top) and the shadow (24dp at the
 * bottom) add up to 206dp, so the two overlap by 12dp and the shadow peeks out below the card.
 */
@Composable
private fun HappyGoCardImage(imageUrl: String?) {
    Box(
        modifier = Modifier
            .padding(top = 34.dp)
            .fillMaxWidth()
            .height(194.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The shadow is declared before AsyncImage, so it is drawn first and the card image paints
        // over the shadow's upper 12dp.
        Image(
            painter = painterResource(R.drawable.bg_card_shadow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .width(327.dp)
                .height(24.dp),
            contentScale = ContentScale.Fit,
        )
        // With ContentScale.Fit, an image whose aspect ratio differs from 279×182 is letterboxed,
        // and the 12dp clip then rounds the bounds of the 279×182 box rather than the image edges.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(279.dp)
                .height(182.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * A white rounded card with a name and account header, an auto-discount toggle row and,
 * conditionally, the discount-type choices. Its direct children are spaced 16dp apart by spacedBy.
 */
@Composable
private fun HappyGoDiscountCard(
    uiState: HappyGoPointDetailUiState,
    onAutoDiscountChange: (Boolean) -> Unit,
    onDiscountTypeChange: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(White)
            .padding(horizontal = 12.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column keeps the name and account together with their own 4dp gap instead of
        // the card's 16dp spacing.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = uiState.pointName,
                color = Black,
                style = myTypography.h7,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiState.account,
                color = Gray750,
                style = myTypography.subtitle2,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole bordered row is the tap target, with no ripple because indication is null.
            // Each tap sends the inverse of the current state; for example, isAutoDiscountEnabled
            // = true sends false.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(White)
                    .border(1.dp, Gray300, RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onAutoDiscountChange(!uiState.isAutoDiscountEnabled) }
                    .padding(start = 20.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.point_discount_wording_happy_go),
                    modifier = Modifier.weight(1f),
                    color = Black,
                    style = body_1,
                )
                // onCheckedChange = null makes the checkbox display-only, so taps are handled
                // once, by the row's clickable, and not also by the checkbox.
                Checkbox(
                    checked = uiState.isAutoDiscountEnabled,
                    onCheckedChange = null,
                    modifier = Modifier.size(24.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = PrimaryBlue,
                        uncheckedColor = Gray300,
                        checkmarkColor = White,
                    ),
                )
            }
            // The options are composed only while auto discount is on. When it is off,
            // discountType is not read at all, which is why the disabled preview can pass null.
            if (uiState.isAutoDiscountEnabled) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(Gray150)
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The unlimited option is listed first even though its code (4) is larger than
                    // the 80/20 code (2); the display order does not follow the numeric order.
                    DiscountTypeOption(
                        text = stringResource(R.string.happygo_unlimited),
                        selected = uiState.discountType == HAPPY_GO_DISCOUNT_TYPE_UNLIMITED,
                        onClick = { onDiscountTypeChange(HAPPY_GO_DISCOUNT_TYPE_UNLIMITED) },
                    )
                    DiscountTypeOption(
                        text = stringResource(R.string.happygo_80_20),
                        selected = uiState.discountType == HAPPY_GO_DISCOUNT_TYPE_8020,
                        onClick = { onDiscountTypeChange(HAPPY_GO_DISCOUNT_TYPE_8020) },
                    )
                }
            }
        }
    }
}

/**
 * A radio option whose full-width row is the tap target. Tapping an option that is already
 * selected calls onClick again with the same code, so the callback may receive repeated values.
 */
@Composable
private fun DiscountTypeOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // As with the checkbox, onClick = null leaves the tap handling to the row, and only
        // selectedColor is overridden.
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.size(24.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = Black,
            ),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = Black,
            style = body_2,
        )
    }
}

/**
 * padding comes before clickable, so the 12dp start and 16dp top padding are not tappable; only
 * the icon-and-text area reacts.
 */
@Composable
private fun RulesLink(onRulesClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onRulesClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Black,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = stringResource(R.string.point_rules_happy_go_link_text),
            color = Black,
            style = body_3,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Preview with auto discount on and the unlimited type selected, showing the expanded option list
 * with its first radio filled.
 */
@Preview
@Composable
private fun HappyGoPointDetailContentEnabledPreview() {
    ComposeTheme {
        HappyGoPointDetailContent(
            uiState = HappyGoPointDetailUiState(
                pointName = "HAPPY GO",
                account = "0900000000",
                pointCardImageUrl = "",
                isAutoDiscountEnabled = true,
                discountType = HAPPY_GO_DISCOUNT_TYPE_UNLIMITED,
            ),
            onAutoDiscountChange = {},
            onDiscountTypeChange = {},
            onRulesClick = {},
        )
    }
}

/**
 * Preview with auto discount off and a null discount type, showing the card with the option list
 * hidden.
 */
@Preview
@Composable
private fun HappyGoPointDetailContentDisabledPreview() {
    ComposeTheme {
        HappyGoPointDetailContent(
            uiState = HappyGoPointDetailUiState(
                pointName = "HAPPY GO",
                account = "0900000000",
                pointCardImageUrl = "",
                isAutoDiscountEnabled = false,
                discountType = null,
            ),
            onAutoDiscountChange = {},
            onDiscountTypeChange = {},
            onRulesClick = {},
        )
    }
}
