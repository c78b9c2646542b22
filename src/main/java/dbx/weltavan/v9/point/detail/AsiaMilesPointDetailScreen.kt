/*
 * Renders the Asia Miles point detail page in Compose: a full-screen surface holds a scaffold with
 * a back-navigating top bar, a bottom bar with an unbind button, and a scrolling body that shows
 * the card image, the point name and account, an optional reward opt-in row, an info note and a
 * rules link. The composables keep no screen data of their own beyond remembered interaction
 * sources, so everything drawn comes from AsiaMilesPointDetailUiState or string resources, and
 * every tap goes straight out through a callback. The checkbox therefore changes only when the
 * caller supplies a new uiState with a different isRewardEnabled. Two previews render the body
 * without the scaffold, one with the reward row shown and checked and one with it hidden.
 */
package dbx.weltavan.v9.point.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray300
import dbx.weltavan.v9.base.compose.theme.Gray500
import dbx.weltavan.v9.base.compose.theme.Gray750
import dbx.weltavan.v9.base.compose.theme.PrimaryBlue
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.body_3
import dbx.weltavan.v9.base.compose.theme.myTypography

/**
 * Asia Miles display page.
 *
 * @param modifier Modifier for the screen.
 * @param uiState Screen UI state.
 * @param onBackClick Callback for back actions.
 * @param onRewardChange Callback when the reward preference changes.
 * @param onRulesClick Callback for opening Asia Miles rules.
 * @param onUnbindClick Callback for unbinding the account.
 */
@Composable
fun AsiaMilesPointDetailScreen(
    uiState: AsiaMilesPointDetailUiState,
    onBackClick: () -> Unit,
    onRewardChange: (Boolean) -> Unit,
    onRulesClick: () -> Unit,
    onUnbindClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Gray150 surface fills the whole window, so the strips left by the scaffold's
    // safe-drawing inset show the same colour as the bars and body.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Gray150,
    ) {
        // safeDrawingPadding keeps both bars and the body clear of system bars and cutouts, and
        // the scaffold hands the bars' measured heights to the content lambda as paddingValues.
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
                        .background(color = White),
                ) {
                    // The divider marks the edge between the white bottom bar and the grey
                    // scrolling body above it.
                    Divider(color = Gray150)
                    Spacer(modifier = Modifier.height(16.dp))
                    // enabled is fixed to true, so the unbind button is offered for every uiState,
                    // whatever its reward flags are.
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
            content = { paddingValues ->
                AsiaMilesPointDetailContent(
                    uiState = uiState,
                    onRewardChange = onRewardChange,
                    onRulesClick = onRulesClick,
                    modifier = Modifier.padding(paddingValues),
                )
            },
        )
    }
}

/**
 * The caller's modifier comes first in the chain, so the scaffold padding lies outside the
 * background and scroll area, and the body sits between the two bars.
 */
@Composable
fun AsiaMilesPointDetailContent(
    uiState: AsiaMilesPointDetailUiState,
    onRewardChange: (Boolean) -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because verticalScroll comes before the horizontal padding, the scrolling area spans the
    // full width, while its children are inset 16dp on each side.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Gray150)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsiaMilesCardImage(uiState.pointCardImageUrl)
        Spacer(modifier = Modifier.height(36.dp))
        AsiaMilesRewardCard(uiState = uiState, onRewardChange = onRewardChange)
        AsiaMilesRulesLink(onRulesClick = onRulesClick)
    }
}

/**
 * The Box is 194dp tall, with the 182dp card pinned to the top and the 24dp shadow pinned to the
 * bottom. The shadow therefore starts at 170dp and its top 12dp sits behind the card's lower edge.
 * The shadow is 327dp wide against the card's 279dp, so it extends 24dp past each side.
 */
@Composable
private fun AsiaMilesCardImage(imageUrl: String?) {
    Box(
        modifier = Modifier
            .padding(top = 34.dp)
            .fillMaxWidth()
            .height(194.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The shadow is declared first, so it is drawn beneath the card image that follows.
        Image(
            painter = painterResource(id = R.drawable.bg_card_shadow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .width(width = 327.dp)
                .height(height = 24.dp),
            contentScale = ContentScale.Fit,
        )
        // The clip comes after the fixed size, so the 12dp rounded corners apply to the 279 by
        // 182dp box. ContentScale.Fit keeps the image's aspect ratio, so an image of a different
        // ratio leaves empty bands inside that box. Both previews pass a null URL here.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(width = 279.dp)
                .height(height = 182.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * spacedBy adds 16dp only between the children that are present: the name block, the optional
 * reward row and the info text. When the row is hidden, the name block and the info text are just
 * 16dp apart.
 */
@Composable
private fun AsiaMilesRewardCard(
    uiState: AsiaMilesPointDetailUiState,
    onRewardChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(color = White)
            .padding(horizontal = 12.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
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
        // The opt-in row is composed only when isRewardAvailable is true; otherwise the card shows
        // only the name, the account and the info text.
        if (uiState.isRewardAvailable) {
            // Because this is remembered inside the if branch, the interaction source is dropped
            // when the row is hidden and created anew when it returns.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = White)
                    .border(1.dp, Gray300, RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        onRewardChange(!uiState.isRewardEnabled)
                    }
                    .padding(top = 16.dp, start = 20.dp, end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.point_reward_wording_asis_miles),
                    color = Black,
                    style = body_1,
                )
                // The checkbox passes its own requested value to the same callback, so tapping the
                // box and tapping the row both ask for the flipped state. The tick shows
                // uiState.isRewardEnabled, not the tap.
                Checkbox(
                    modifier = Modifier.size(24.dp),
                    checked = uiState.isRewardEnabled,
                    onCheckedChange = onRewardChange,
                    colors = CheckboxDefaults.colors(
                        checkedColor = PrimaryBlue,
                        uncheckedColor = Gray300,
                        checkmarkColor = White,
                    ),
                )
            }
        }
        // The info note is drawn whether or not the opt-in row is available.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.asia_miles_reward_info),
            color = Gray500,
            textAlign = TextAlign.Center,
            style = body_3,
        )
    }
}

/**
 * The link row leaves out the underline, icon colour and ripple that would need extra state; the
 * only thing it does is call onRulesClick.
 */
@Composable
private fun AsiaMilesRulesLink(onRulesClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // padding comes before clickable, so the 16dp above and 12dp before the row are not part of
    // the tap area; only the icon, gap and text region respond.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, start = 12.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onRulesClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Black,
        )
        // The 2dp gap separates the 16dp info icon from the underlined link text.
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = stringResource(R.string.point_rules_asia_miles_link_text),
            color = Black,
            style = body_3,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * This preview sets both isRewardAvailable and isRewardEnabled to true, so the opt-in row is drawn
 * with its box ticked.
 */
@Composable
@Preview
private fun AsiaMilesPointDetailContentEnabledPreview() {
    ComposeTheme {
        AsiaMilesPointDetailContent(
            uiState = AsiaMilesPointDetailUiState(
                pointName = "亞洲萬里通點數",
                account = "A000000000",
                pointCardImageUrl = null,
                isRewardEnabled = true,
                isRewardAvailable = true,
            ),
            onRewardChange = {},
            onRulesClick = {},
        )
    }
}

/**
 * This preview sets isRewardAvailable to false, so the opt-in row is not composed and the card
 * goes straight from the name block to the info note.
 */
@Composable
@Preview
private fun AsiaMilesPointDetailContentDisabledPreview() {
    ComposeTheme {
        AsiaMilesPointDetailContent(
            uiState = AsiaMilesPointDetailUiState(
                pointName = "asiaMiles_point_detail_empty_binding_account",
                account = "",
                pointCardImageUrl = null,
                isRewardEnabled = false,
                isRewardAvailable = false,
            ),
            onRewardChange = {},
            onRulesClick = {},
        )
    }
}
