/*
 * Draws one entry of a lazy ride-setting list, chosen by index, as a group header, a minimized
 * card, an ad row or a regular ride row. The constructor takes the list data, the sheet state, the
 * shared states and the callbacks. Content is then called inside a LazyItemScope once per index.
 * The row is taken from items, but the divider check reads groupedList at that same index. The
 * minimized card writes its measured height into minimizedCardHeightPx, so the holder of that
 * state can read it. Tapping a regular row also scrolls the list, but only when the sheet is not
 * SMALL.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.components.commonComponents.QuickTips
import dbx.weltavan.v9.base.compose.components.commonComponents.QuickTipsType
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.car.new_ride_setting.RideSettingHint
import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem
import dbx.weltavan.v9.car.new_ride_setting.carcompose.RideSettingAdRowItem
import dbx.weltavan.v9.car.new_ride_setting.carcompose.RideSettingMinimizedCard
import dbx.weltavan.v9.car.new_ride_setting.carcompose.RideSettingRowItem
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingListUiModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds every input a row needs, so a single instance can serve the whole list and Content only
 * needs the position.
 */
internal class RideSettingListItemContent(
    private val items: List<RideSettingListUiModel>,
    private val sheetState: SheetState,
    private val onItemClick: (RideSettingItem) -> Unit,
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val isChecked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val rideSettingHint: RideSettingHint,
    private val onCarFareInfoClick: () -> Unit,
    private val minimizedId: State<String?>,
    private val minimizedCardHeightPx: MutableState<Int>,
    private val groupedList: State<List<RideSettingListUiModel>>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // items[index] throws if the index is outside items, so callers must only pass positions
        // within it.
        val model = items[index]

        when (model) {
            is RideSettingListUiModel.Header -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = model.title,
                        style = myTypography.h7,
                        color = black,
                        modifier = Modifier.weight(1f)
                    )
                    // Only the suggested category header shows the fare info view; a null
                    // fareDescription becomes an empty title.
                    if (model.headKey == "car_card_category_suggested") {
                        CarFareInfoView(
                            title = rideSettingHint.fareDescription ?: "",
                            onCarFareInfoClick = onCarFareInfoClick
                        )
                    }
                }
                // The fixed-fare header gets a second row below the title, holding a tip built
                // from fixedFareTitle.
                if (model.headKey == "car_card_category_fixed_fare") {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 0.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // remember keeps one lambda instance across recompositions, so QuickTips
                        // always receives the same onClick; its body is empty, so a tap changes no
                        // state here.
                        val dismissTips = remember { {} }

                        QuickTips(
                            text = rideSettingHint.fixedFareTitle ?: "",
                            type = QuickTipsType.MODERATE,
                            onClick = dismissTips
                        )
                    }
                }
            }

            is RideSettingListUiModel.Item -> {
                val item = model.data

                // Example: with the sheet SMALL and minimizedId.value equal to this item's id, the
                // compact card is drawn; the same item with any other sheet state gets a normal
                // row.
                val isMinimized = sheetState == SheetState.SMALL && item.id == minimizedId.value

                // Because index, listState and scope are keys, the lambda is rebuilt when any of
                // them changes, so the scroll always targets the item's current position.
                val onClickItem = remember(
                    onItemClick, item, sheetState, index, listState, scope
                ) {
                    {
                        onItemClick(item)
                        // Bring the tapped item into view while the sheet is not minimized
                        if (sheetState != SheetState.SMALL) {
                            // animateScrollToItem suspends, so it runs in a coroutine on the given
                            // scope instead of in the click handler.
                            scope.launch { listState.animateScrollToItem(index) }
                        }
                    }
                }

                if (isMinimized) {
                    val size = Modifier.fillMaxWidth()
                    // remember has no keys here, so this lambda keeps the minimizedCardHeightPx
                    // captured on first composition; it stores the card's height in pixels each
                    // time the card's size changes.
                    val onSizeChanged = remember {
                        { newSize: IntSize -> minimizedCardHeightPx.value = newSize.height }
                    }

                    // A tap on the minimized card only reports the item and never scrolls.
                    val onItemClicked = remember(onItemClick, item) {
                        { onItemClick(item) }
                    }
                    RideSettingMinimizedCard(
                        modifier = size.onSizeChanged(onSizeChanged),
                        item = item,
                        onClick = onItemClicked,
                        isChecked = isChecked,
                        onCheckedChange = onCheckedChange
                    )
                } else {
                    // Ad items take their fields from the ad properties, and a tap on them reports
                    // the item without scrolling.
                    if (item.isAD) {
                        val onItemClicked = remember(onItemClick, item) {
                            { onItemClick(item) }
                        }
                        RideSettingAdRowItem(
                            onClick = onItemClicked,
                            title = item.adTitle,
                            description = item.adContent,
                            imageUrl = item.adIconURL
                        )
                    } else {
                        // This wrapper is re-created only when onClickItem changes, so the row
                        // keeps a stable onClick between recompositions.
                        val onRideSettingRowItemClicked = remember(onClickItem) {
                            { onClickItem() }
                        }
                        RideSettingRowItem(
                            title = item.title,
                            note = item.subtitle,
                            tipText = item.subsubtitle,
                            imageUrl = item.carIconUrl,
                            iconUrl = item.badgeIconUrl,
                            label = item.badgeTitle,
                            priceText = item.price,
                            originalPrice = item.originalPrice,
                            tag = item.rightUITitle,
                            selected = item.isSelected,
                            disabled = item.isDisable,
                            unavailable = item.showUnavailableTag,
                            showBadge = item.showSpeedTag,
                            highlighted = item.isFixedFare,
                            description = item.peopleCount,
                            onClick = onRideSettingRowItemClicked
                        )
                    }
                }

                // getOrNull returns null past the end, so the last entry never counts as being
                // followed by a header.
                val isNextHeader =
                    groupedList.value.getOrNull(index + 1) is RideSettingListUiModel.Header

                // Example: if groupedList is [Header, Item, Item, Header, Item], index 2 draws a
                // divider because a Header follows, while index 4 draws none.
                if (isNextHeader && index != groupedList.value.lastIndex) {
                    GroupDivider()
                }
            }
        }
    }
}
