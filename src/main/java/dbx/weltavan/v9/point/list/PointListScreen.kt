/*
 * Renders the point list screen with Jetpack Compose, turning a PointListUiState into either an
 * error card or up to two titled groups of point cards, followed by a rules link. PointListScreen
 * supplies the scaffold, top bar and localized titles, then hands everything to PointListContent,
 * which picks the branch from hasLoadError. Each card's status label and tint come from the item's
 * isEnabled, isDiscountEnabled and isRewardEnabled flags. Clicks are not handled here; they go
 * back to the caller through onBackClick, onPointClick and onRulesClick.
 */
package dbx.weltavan.v9.point.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.EmptyView
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.body_3
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.model.enums.PointType

/**
 * Stateless entry point: the caller owns uiState and every callback, so the screen changes only
 * when a new uiState is passed in.
 */
@Composable
fun PointListScreen(
    uiState: PointListUiState,
    onBackClick: () -> Unit,
    onPointClick: (PointListItem) -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The white Surface fills the window behind the Scaffold, whose safeDrawingPadding keeps the
    // bar and content out of system bars and cutouts; the Scaffold body itself is painted gray150.
    Surface(modifier = modifier.fillMaxSize(), color = white) {
        // The scaffold padding is applied before verticalScroll, so the scroll viewport starts
        // below the top bar; the 24.dp bottom padding comes after it, so that gap sits inside the
        // scrolled content at its end.
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            topBar = {
                WhiteTopAppBar(
                    title = stringResource(id = R.string.common_title_point),
                    showBack = true,
                    onBack = onBackClick
                )
            },
            backgroundColor = gray150
        ) { paddingValues ->
            PointListContent(
                uiState = uiState,
                activatedTitle = stringResource(id = R.string.point_title_pointActivated),
                moreCouponTitle = stringResource(id = R.string.point_title_moreCoupon),
                rulesTitle = stringResource(id = R.string.point_btnTitle_pointActivity),
                onPointClick = onPointClick,
                onRulesClick = onRulesClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 24.dp)
            )
        }
    }
}

/**
 * Takes titles as plain strings rather than resource ids, so previews can pass literal text
 * without string resources.
 */
@Composable
fun PointListContent(
    uiState: PointListUiState,
    activatedTitle: String,
    moreCouponTitle: String,
    rulesTitle: String,
    onPointClick: (PointListItem) -> Unit,
    onRulesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // A load error replaces both point groups, but the rules link below is still shown.
        if (uiState.hasLoadError) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 24.dp, end = 24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(white)
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // widthIn caps the empty-state message at 263.dp, so on wide screens it wraps
                // inside the white card instead of stretching.
                EmptyView(
                    modifier = Modifier.widthIn(max = 263.dp),
                    title = stringResource(id = R.string.point_title_connectionTimeout),
                    message = stringResource(
                        id = R.string.point_content_unknownErrorCheckNetwork
                    )
                )
            }
        } else {
            // The bonded group is always called, but PointGroup draws nothing for an empty list,
            // so an empty bondedPoints shows no header either.
            PointGroup(activatedTitle, uiState.bondedPoints, onPointClick)
            if (uiState.availablePoints.isNotEmpty()) {
                PointGroup(moreCouponTitle, uiState.availablePoints, onPointClick)
            }
        }
        // Sits outside the if/else, so it appears in both the error and the normal layout.
        RulesLink(
            title = rulesTitle,
            onClick = onRulesClick,
            modifier = Modifier.padding(top = 16.dp, start = 24.dp)
        )
    }
}

@Composable
private fun PointGroup(
    title: String,
    list: List<PointListItem>,
    onPointClick: (PointListItem) -> Unit
) {
    // Returning early skips the header as well, so an empty group leaves no orphan title.
    if (list.isEmpty()) return
    Column(Modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp, start = 24.dp, end = 0.dp, bottom = 8.dp),
            color = gray600,
            style = body_2
        )
        // Clip runs before background, so the white fill takes the 12.dp rounded corners; the
        // inner padding then insets the cards from that edge.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(white)
                .padding(vertical = 12.dp, horizontal = 12.dp)
        ) {
            // For three items this draws two separators: after index 0 and index 1, but not after
            // lastIndex 2.
            list.forEachIndexed { index, item ->
                val onItemClick = remember(item, onPointClick) { { onPointClick(item) } }
                PointCard(item = item, onClick = onItemClick)
                if (index != list.lastIndex) {
                    Spacer(Modifier.height(12.dp))
                    Divider(thickness = Dp.Hairline, color = gray300)
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

@Composable
private fun PointCard(item: PointListItem, onClick: () -> Unit) {
    // Computed once and shared by the status text and the forward arrow, so both always use the
    // same tint.
    val detailColor = item.actionColor()
    // indication = null turns off the ripple; the remembered interaction source is still required
    // by this clickable overload.
    val indicationInteraction = remember { MutableInteractionSource() }
    // heightIn keeps each row at least 60.dp tall even when the description is empty.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(horizontal = 4.dp)
            .clickable(
                interactionSource = indicationInteraction, indication = null, onClick = onClick
            )
    ) {
        AsyncImage(
            model = item.iconUrl,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all width left after the icon, spacers, status and
        // arrow, so a long name or description is cut at maxLines instead of pushing the status
        // label off the row.
        Column(Modifier.weight(1f)) {
            Text(
                text = item.name,
                color = black,
                maxLines = 1,
                style = body_1
            )
            Text(
                text = item.description,
                color = gray700,
                maxLines = 2,
                style = body_3
            )
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = actionText(item),
            color = detailColor,
            style = body_3
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_btn_forward),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp),
            tint = detailColor
        )
    }
}

@Composable
private fun RulesLink(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val indicationInteraction = remember { MutableInteractionSource() }
    // Only the icon and text area is clickable, because the caller's modifier carries padding and
    // no width fill.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.clickable(
            interactionSource = indicationInteraction, indication = null, onClick = onClick
        )
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = black
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = title,
            color = black,
            style = body_3,
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * Composable only because stringResource must be read during composition. Disabled is checked
 * first, so a disabled item with discount enabled still reads as go-to-open.
 */
@Composable
private fun actionText(item: PointListItem): String = when {
    item.isEnabled.not() -> stringResource(id = R.string.common_title_go_to_open)
    item.isDiscountEnabled || item.isRewardEnabled -> stringResource(
        id = R.string.point_title_isUsed
    )

    else -> stringResource(id = R.string.point_title_neverUsed)
}

/**
 * Mirrors actionText's three cases: disabled gives blue, enabled with discount or reward gives
 * orange, otherwise black. For example, isEnabled = false with isDiscountEnabled = true fails the
 * first test and gets blue, matching the go-to-open label.
 */
private fun PointListItem.actionColor(): Color = when {
    isEnabled && (isDiscountEnabled || isRewardEnabled) -> primaryOrange
    isEnabled.not() -> primaryBlue
    else -> black
}

/**
 * Normal-state preview: the two enabled items differ only in isDiscountEnabled, so one card shows
 * the never-used label in black and the other shows the used label in orange.
 */
@Preview
@Composable
private fun PointListContentPreview() {
    ComposeTheme {
        Surface {
            PointListContent(
                uiState = PointListUiState(
                    listOf(
                        PointListItem(
                            type = PointType.SinoPac,
                            name = "永豐 T Points",
                            description = "每 1 T Point 可折抵車資 $1",
                            iconUrl = null,
                            isEnabled = true,
                            isDiscountEnabled = false,
                            isRewardEnabled = false
                        ),
                        PointListItem(
                            type = PointType.HAPPY_GO,
                            name = "HAPPY GO",
                            description = "每 4 點可折抵車資 $1，即將開放累點服務",
                            iconUrl = null,
                            isEnabled = true,
                            isDiscountEnabled = true,
                            isRewardEnabled = false
                        )
                    )
                ),
                activatedTitle = "已開通",
                moreCouponTitle = "更多優惠",
                rulesTitle = "會員點數活動辦法",
                onPointClick = {},
                onRulesClick = {}
            )
        }
    }
}

/**
 * Error-state preview: hasLoadError = true shows the empty-state card and the rules link, with no
 * point groups.
 */
@Preview
@Composable
private fun PointListErrorContentPreview() {
    ComposeTheme {
        Surface {
            PointListContent(
                uiState = PointListUiState(
                    bondedPoints = emptyList(),
                    hasLoadError = true
                ),
                activatedTitle = "已開通",
                moreCouponTitle = "更多優惠",
                rulesTitle = "會員點數活動辦法",
                onPointClick = {},
                onRulesClick = {}
            )
        }
    }
}
