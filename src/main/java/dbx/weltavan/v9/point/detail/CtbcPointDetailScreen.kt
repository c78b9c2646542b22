/*
 * Draws a points-card detail screen in Jetpack Compose as a stateless view. Everything shown comes
 * from a CtbcPointDetailUiState, and every user action goes out through a callback, so the caller
 * owns all state changes. CtbcPointDetailScreen supplies the frame: a top bar with a back action
 * and a fixed bottom bar holding the unbind button. It passes the Scaffold's inner padding to
 * CtbcPointDetailContent so the scrolling body is not hidden behind those bars. The body shows the
 * card image, name and number, an auto-discount toggle row, a tip and a rules link. Two previews
 * render the body with the toggle on and off.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weltavan.compose.ui.components.common.CommonNegativeButton
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.body_3
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white

@Composable
fun CtbcPointDetailScreen(
    uiState: CtbcPointDetailUiState,
    onBackClick: () -> Unit,
    onAutoDiscountChange: (Boolean) -> Unit,
    onRulesClick: () -> Unit,
    onUnbindClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Surface fills the whole window in gray150 while the Scaffold inside is inset by
    // safeDrawingPadding, so the area behind system bars and cutouts gets the same background.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = gray150,
    ) {
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            backgroundColor = gray150,
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = gray150,
                    title = stringResource(R.string.common_title_point),
                    showBack = true,
                    onBack = onBackClick,
                )
            },
            bottomBar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white)
                ) {
                    // The divider marks the edge between the white bottom bar and the gray content
                    // scrolling above it.
                    Divider(
                        color = gray150,
                    )
                    // The button itself gets zero vertical padding, so these two 16dp spacers set
                    // the bottom bar's height around it.
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button is always enabled, and taps go straight to onUnbindClick; nothing
                    // on this screen asks for confirmation first.
                    CommonNegativeButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 0.dp),
                        enabled = true,
                        buttonText = stringResource(R.string.point_unbind),
                        onButtonClick = onUnbindClick,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            },
        ) { paddingValues ->
            CtbcPointDetailContent(
                modifier = Modifier.padding(paddingValues),
                uiState = uiState,
                onAutoDiscountChange = onAutoDiscountChange,
                onRulesClick = onRulesClick,
            )
        }
    }
}

/**
 * Takes no state of its own. A checkbox change is only reported through onAutoDiscountChange and
 * appears once the caller passes a new uiState.
 */
@Composable
fun CtbcPointDetailContent(
    uiState: CtbcPointDetailUiState,
    onAutoDiscountChange: (Boolean) -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so the Scaffold padding is applied outside the scroll.
    // verticalScroll comes before the 16dp horizontal padding, so that padding scrolls with the
    // content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(gray150)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box is 194dp tall, with the 182dp card at the top and the 24dp shadow at the bottom.
        // They overlap by 182 + 24 - 194 = 12dp, so 12dp of shadow shows below the card.
        Box(
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth()
                .height(194.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The shadow is drawn before the card image, so the card paints over it. At 327dp it
            // is wider than the 279dp card and spreads past both sides.
            Image(
                painter = painterResource(R.drawable.bg_card_shadow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .width(327.dp)
                    .height(24.dp),
                contentScale = ContentScale.Fit,
            )
            // The clip uses the fixed 279x182dp bounds. With ContentScale.Fit, an image of another
            // aspect ratio is letterboxed, and its own corners may not meet the rounded clip.
            AsyncImage(
                model = uiState.pointCardImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(279.dp)
                    .height(182.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit,
            )
        }

        Spacer(modifier = Modifier.height(36.dp))

        // The clip comes before the background so the white fill gets the 12dp rounded corners.
        // spacedBy puts 16dp between each of the four children below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(white)
                .padding(horizontal = 12.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Name and number are grouped in their own column so they sit 4dp apart instead of the
            // panel's 16dp.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = uiState.pointName,
                    color = black,
                    style = myTypography.h7,
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = uiState.cardNumber,
                    color = gray750,
                    style = myTypography.subtitle2,
                )
            }

            // The whole bordered row is the tap target. Each tap sends the negation of the current
            // uiState value, for example true becomes onAutoDiscountChange(false). indication =
            // null turns off the ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(white)
                    .border(1.dp, gray300, RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onAutoDiscountChange(!uiState.isAutoDiscountEnabled) },
                    )
                    .padding(start = 20.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.point_discount_wording_happy_go),
                    color = black,
                    style = body_1,
                )
                // onCheckedChange = null leaves the checkbox without its own click handling, so
                // taps on it reach the row's clickable. The check mark only reflects
                // uiState.isAutoDiscountEnabled.
                Checkbox(
                    checked = uiState.isAutoDiscountEnabled,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = primaryBlue,
                        uncheckedColor = gray300,
                        checkmarkColor = white,
                    ),
                    modifier = Modifier.size(24.dp),
                )
            }

            // Fills the width so that TextAlign.Center centres the tip across the whole panel.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.point_title_ctbc_tips),
                color = gray500,
                style = body_3,
                textAlign = TextAlign.Center,
            )

            // The padding comes before clickable, so the 12dp start and 16dp top space is outside
            // the touch area. That 16dp adds to the panel's 16dp spacing, leaving 32dp above the
            // link.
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
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = black,
                )
                // A 2dp gap between the info icon and the underlined link text.
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(R.string.point_rules_ctbc_bp_link_text),
                    color = black,
                    style = body_3,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
    }
}

/**
 * Previews the content with the auto-discount checkbox checked. The callbacks do nothing, so the
 * checkbox will not change in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun CtbcPointDetailContentEnabledPreview() {
    ComposeTheme {
        CtbcPointDetailContent(
            uiState = CtbcPointDetailUiState(
                pointName = "中國信託點數",
                cardNumber = "0900***000",
                isAutoDiscountEnabled = true,
                pointCardImageUrl = "https://images.example/card/PointCard.png",
            ),
            onAutoDiscountChange = {},
            onRulesClick = {},
        )
    }
}

/**
 * Same data as the preview above, except isAutoDiscountEnabled is false, to show the unchecked
 * checkbox colours.
 */
@Preview(showBackground = true)
@Composable
private fun CtbcPointDetailContentDisabledPreview() {
    ComposeTheme {
        CtbcPointDetailContent(
            uiState = CtbcPointDetailUiState(
                pointName = "中國信託點數",
                cardNumber = "0900***000",
                isAutoDiscountEnabled = false,
                pointCardImageUrl = "https://images.example/card/PointCard.png",
            ),
            onAutoDiscountChange = {},
            onRulesClick = {},
        )
    }
}
