/*
 * Renders a points detail screen as stateless Compose UI: every value comes from
 * SinoPacPointDetailUiState and every user action leaves through a callback, so the caller owns
 * all state changes. SinoPacPointDetailScreen builds a Scaffold with a top bar and a fixed
 * account-inquiry button at the bottom, then gives the Scaffold's inner padding to
 * SinoPacPointDetailContent. The content shows the card image, the name and account, an
 * auto-discount row that reports the negated current flag, a points option shown only when a count
 * exists and the flag is on, and a rules link. Two previews render the content with the flag on
 * and off.
 */
package dbx.weltavan.v9.point.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.weltavan.compose.ui.components.common.LocalCommonNegativeButtonStyle
import com.weltavan.compose.ui.theme.btn_1
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Body_1
import dbx.weltavan.v9.base.compose.theme.Body_2
import dbx.weltavan.v9.base.compose.theme.Body_3
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray300
import dbx.weltavan.v9.base.compose.theme.Gray750
import dbx.weltavan.v9.base.compose.theme.PrimaryBlue
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.ComposeTheme

/**
 * Outer screen wrapper. onAutoDiscountChange and onRulesClick pass straight through to the
 * content. onAccountInquiryClick is used only by the bottom button, and onBackClick only by the
 * top bar's back action.
 */
@Composable
fun SinoPacPointDetailScreen(
    uiState: SinoPacPointDetailUiState,
    onBackClick: () -> Unit,
    onAutoDiscountChange: (Boolean) -> Unit,
    onAccountInquiryClick: () -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .fillMaxSize(),
        color = Gray150
    ) {
        // safeDrawingPadding keeps both bars clear of system bars and display cutouts. The
        // Scaffold background repeats Gray150 so its area matches the Surface behind it.
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            topBar = {
                TopAppBarWithColor(
                    backgroundColor = Gray150,
                    title = stringResource(id = R.string.common_title_point),
                    showBack = true,
                    onBack = onBackClick
                )
            },
            bottomBar = {
                val colorState = LocalCommonNegativeButtonStyle.current
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(White)
                ) {
                    // Separates the white bottom bar from the gray scrolling content above it.
                    Divider(color = Gray150)

                    Spacer(modifier = Modifier.height(16.dp))

                    // The border, background and text colours come from the shared negative-button
                    // style read through LocalCommonNegativeButtonStyle, so changing that style
                    // restyles this button too. heightIn keeps the button at least 48 dp tall even
                    // when the text is shorter.
                    OutlinedButton(
                        onClick = onAccountInquiryClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .background(Color.Transparent)
                            .heightIn(min = 48.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, colorState.enableBorderColor),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorState.enableBackgroundColor,
                            disabledBackgroundColor = colorState.disableBackgroundColor
                        ),
                        contentPadding = PaddingValues(12.dp)
                    ) {
                        // The text and chevron are centred as one group and share enableTextColor.
                        // The text is limited to one line with an ellipsis, so a long label is cut
                        // off instead of making the button taller.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.tpoint_account_search),
                                color = colorState.enableTextColor,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = btn_1
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            Icon(
                                painter = painterResource(id = R.drawable.ic_chevron_right),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = colorState.enableTextColor
                            )
                        }
                    }

                    // Matches the 16 dp spacer above the button, so the button sits evenly inside
                    // the white bar.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            },
            backgroundColor = Gray150
        ) { paddingValues ->
            SinoPacPointDetailContent(
                uiState = uiState,
                onAutoDiscountChange = onAutoDiscountChange,
                onRulesClick = onRulesClick,
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}

/**
 * Scrollable body of the screen. The modifier it receives carries the Scaffold's inner padding, so
 * the content never slides under the top bar or the bottom button. Toggling and rule clicks are
 * only reported upward through the callbacks; nothing here changes uiState.
 */
@Composable
fun SinoPacPointDetailContent(
    uiState: SinoPacPointDetailUiState,
    onAutoDiscountChange: (Boolean) -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize comes before verticalScroll, so the viewport spans the whole padded area. The
    // horizontal padding comes after it, so the 16 dp margin belongs to the scrolled content and
    // scrolls with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Gray150)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box is 194 dp tall. The 24 dp shadow is pinned to the bottom and the 182 dp card to
        // the top, so they overlap by 182 + 24 − 194 = 12 dp. The shadow is drawn first, so the
        // card covers that overlap. The shadow is 327 dp wide against the card's 279 dp, which
        // leaves 24 dp of shadow showing on each side.
        Box(
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth()
                .height(194.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_card_shadow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .width(327.dp)
                    .height(24.dp),
                contentScale = ContentScale.Fit
            )
            // With ContentScale.Fit, an image whose aspect ratio differs from 279×182 is
            // letterboxed inside those bounds. The 12 dp rounding clips the bounds, not
            // necessarily the visible edges of the image.
            AsyncImage(
                model = uiState.pointCardImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(279.dp)
                    .height(182.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit
            )
        }

        // Gap between the card image block and the white info panel.
        Spacer(modifier = Modifier.height(36.dp))

        // White rounded panel. spacedBy puts 16 dp between the name/account header and the options
        // column below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(White)
                .padding(horizontal = 12.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // pointName and account are shown exactly as given, with no formatting here. In
                // the previews the account string already arrives masked.
                Text(
                    text = uiState.pointName,
                    color = Black,
                    style = myTypography.h7
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = uiState.account,
                    color = Gray750,
                    style = myTypography.subtitle2
                )
            }

            // spacedBy only places 12 dp between children that are present, so when the points
            // option is absent, no empty gap is left below the toggle row.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The remembered source keeps the same instance across recompositions. With
                // indication set to null, pressing the row shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // The whole row toggles the auto discount; the checkbox only shows the state
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(White)
                        .border(1.dp, Gray300, RoundedCornerShape(8.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onAutoDiscountChange(!uiState.isAutoDiscountEnabled)
                            }
                        )
                        .padding(start = 20.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the label all the width the checkbox does not need, which
                    // pushes the checkbox to the row's end. A long label wraps instead of
                    // overlapping it.
                    Text(
                        text = stringResource(id = R.string.point_discount_wording_happy_go),
                        modifier = Modifier.weight(1f),
                        color = Black,
                        style = Body_1
                    )
                    // checked only mirrors uiState. The box changes only after the caller supplies
                    // new state, so if onAutoDiscountChange ignores the value, the checkbox stays
                    // as it is.
                    Checkbox(
                        checked = uiState.isAutoDiscountEnabled,
                        onCheckedChange = null,
                        modifier = Modifier.size(24.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = PrimaryBlue,
                            uncheckedColor = Gray300,
                            checkmarkColor = White
                        )
                    )
                }

                // The option appears only when both conditions hold. A null count hides it
                // whatever the flag says. A count of 1000 with the flag on shows it, and the same
                // count with the flag off hides it.
                uiState.availablePointCount?.let {
                    if (uiState.isAutoDiscountEnabled) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(Gray150)
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A single, always-selected radio with a null onClick. It is purely
                            // visual and does not react to taps.
                            RadioButton(
                                selected = true,
                                onClick = null,
                                modifier = Modifier.size(24.dp),
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = Black
                                )
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            // The same count fills both format arguments of the string resource.
                            // With 1000, both placeholders receive 1000.
                            Text(
                                text = stringResource(
                                    R.string.tpoints_auto_discount_option,
                                    it,
                                    it
                                ),
                                color = Black,
                                style = Body_2
                            )
                        }
                    }
                }
            }
        }

        // Separate remembered source for the rules link, again with no press ripple.
        val rulesInteractionSource = remember { MutableInteractionSource() }
        // The padding comes before clickable, so the 12 dp start and 16 dp top margins are not
        // tappable. Because of fillMaxWidth, the tappable area still runs across the rest of the
        // width, including the empty space to the right of the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 16.dp)
                .clickable(
                    interactionSource = rulesInteractionSource,
                    indication = null,
                    onClick = onRulesClick
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Small 16 dp info icon that leads into the link text.
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Black
            )

            Spacer(modifier = Modifier.width(2.dp))

            // The underline is the only visual cue that this text can be tapped.
            Text(
                text = stringResource(id = R.string.sinopac_point_detail),
                color = Black,
                textDecoration = TextDecoration.Underline,
                style = Body_3
            )
        }
    }
}

/**
 * Flag on with a count of 1000, so the points option row is rendered below the toggle.
 */
@Composable
@Preview
private fun SinoPacPointDetailContentEnabledPreview() {
    ComposeTheme {
        SinoPacPointDetailContent(
            uiState = SinoPacPointDetailUiState(
                account = "*******1234",
                pointName = "Sample Points",
                pointCardImageUrl = "https://cdn.example/images/point_card.png",
                isAutoDiscountEnabled = true,
                availablePointCount = 1000
            ),
            onAutoDiscountChange = {},
            onRulesClick = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Same count as the enabled preview but with the flag off, which shows that the flag alone hides
 * the points option row.
 */
@Composable
@Preview
private fun SinoPacPointDetailContentDisabledPreview() {
    ComposeTheme {
        SinoPacPointDetailContent(
            uiState = SinoPacPointDetailUiState(
                account = "*******1234",
                pointName = "Sample Points",
                pointCardImageUrl = "https://cdn.example/images/point_card.png",
                isAutoDiscountEnabled = false,
                availablePointCount = 1000
            ),
            onAutoDiscountChange = {},
            onRulesClick = {},
            modifier = Modifier.fillMaxSize()
        )
    }
}
