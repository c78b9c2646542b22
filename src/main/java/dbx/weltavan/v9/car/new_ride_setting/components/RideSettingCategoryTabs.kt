/*
 * Shows a horizontally scrolling row of rounded text tabs and highlights the tab whose position
 * equals selectedTabIndex. Taps report the tab's position and title through onTabClick. Selection
 * is not stored here, so the caller must pass a new selectedTabIndex for the highlight to move.
 * The scroll position lives in the caller's tabRowState.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.blue500
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.myTypography

@Composable
fun RideSettingCategoryTabs(
    tabs: List<String>,
    selectedTabIndex: Int,
    tabRowState: LazyListState,
    modifier: Modifier = Modifier,
    onTabClick: (index: Int, title: String) -> Unit = { _, _ -> }
) {
    // An empty list renders nothing, not even the vertical spacers, so the component takes no
    // height.
    if (tabs.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = tabRowState,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading spacer is its own lazy item, so every tab's lazy item index in
            // tabRowState is one more than its position in tabs; for example, tab 2 is item 3.
            item { Spacer(modifier = Modifier.width(16.dp)) }
            itemsIndexed(tabs) { index, name ->
                val isSelected = index == selectedTabIndex
                val shape = RoundedCornerShape(20.dp)
                val backgroundColor = if (isSelected) blue50 else gray150
                // With indication set to null below, tapping a tab shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }

                Surface(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The index passed here is the position within tabs, not the lazy item
                        // index.
                        onTabClick(index, name)
                    },
                    shape = shape,
                    color = backgroundColor,
                    elevation = 0.dp
                ) {
                    Text(
                        text = name,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        color = if (isSelected) blue500 else black,
                        style = myTypography.subtitle2
                    )
                }

                // The trailing spacer sits inside each tab's item. For three tabs the layout is
                // 16, tab, 4, tab, 4, tab, 16 dp, so both ends get matching margins.
                if (index == tabs.size - 1) {
                    Spacer(modifier = Modifier.width(16.dp))
                } else {
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}
