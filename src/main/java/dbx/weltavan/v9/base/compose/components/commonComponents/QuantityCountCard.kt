/*
 * Renders a bordered card whose header pairs a title, an optional subtitle and an optional icon
 * with a Counter, and whose body lists up to five SubOptionItem rows once the counted quantity
 * passes a threshold. The quantity and the chosen option live in remembered local state, seeded
 * from the value and selectedIndex parameters and reset when those inputs (or min, max, items)
 * change. Counter edits pass through a coercing callback that updates local state before notifying
 * onValueChange, so the card redraws and the list appears or hides without waiting for the caller.
 * Option clicks likewise set the local selection before calling onItemSelected.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white

/**
 * A combined component that shows a quantity picker and, when the quantity
 * exceeds a threshold, displays a list of selectable sub-options.
 *
 * @param title The main title.
 * @param subtitle Optional subtitle.
 * @param value Current quantity value (coerced into min..max).
 * @param min Minimum quantity.
 * @param max Maximum quantity.
 * @param modifier Outer modifier.
 * @param disabled Shows the card and its counter as disabled.
 * @param icon Optional icon resource to show next to title.
 * @param items The options shown when expanded.
 * @param listThreshold If value is greater than this, expand the list.
 * @param selectedIndex Preselected option index (optional).
 * @param onValueChange Called when quantity changes.
 * @param onItemSelected Called when an option is selected.
 *
 * When [selectedIndex] is provided and valid, that option is selected initially.
 */
@Composable
fun QuantityCountCard(
    title: String,
    subtitle: String?,
    value: Int,
    min: Int,
    max: Int,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    cornerRadius: Dp = 16.dp,
    icon: Int? = null,
    items: List<SubOptionData>,
    listThreshold: Int = 2,
    selectedIndex: Int? = 0,
    onValueChange: (Int) -> Unit,
    onItemSelected: (Int) -> Unit = {}
) {
    // The same shape feeds both background and border, so the fill and the outline follow
    // identical rounded corners.
    val cardShape = RoundedCornerShape(cornerRadius)

    // Track internal quantity value, coerced into [min, max].
    val currentValue = remember(value, min, max) {
        // Keying on value, min and max means a new value from the caller discards any locally
        // counted one. For example, value 7 with min 0 and max 5 starts the state at 5. coerceIn
        // throws if min is greater than max.
        mutableStateOf(value.coerceIn(min, max))
    }

    // Track currently selected option index.
    val selected = remember(selectedIndex, items) {
        // A null or out-of-range index leaves no option selected; selectedIndex 3 with two items
        // gives null. Passing a new items list resets the selection back to selectedIndex.
        mutableStateOf(selectedIndex?.takeIf { it in items.indices })
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(white, cardShape)
            .border(1.dp, gray250, cardShape)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: title/icon + quantity picker
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this block only the width the counter leaves over, so a long title
            // wraps instead of pushing the counter off the card.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spacer sits inside this branch, so without an icon the text starts flush
                // with no leading gap.
                if (icon != null) {
                    Box(
                        modifier = Modifier.size(24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // No content description is passed, so accessibility services skip the
                        // icon. Color.Unspecified keeps the drawable's own colors, and the gray
                        // tint applies only when disabled.
                        Icon(
                            painterResource(icon),
                            null,
                            Modifier.size(24.dp),
                            tint = if (disabled) gray300 else Color.Unspecified
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        title,
                        color = if (disabled) gray400 else black,
                        style = myTypography.body1
                    )
                    // isNullOrEmpty also smart-casts subtitle to non-null, which lets it be passed
                    // straight to Text.
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            subtitle,
                            color = if (disabled) gray400 else gray700,
                            style = myTypography.body3
                        )
                    }
                }
            }

            // Reading the state here subscribes this composition to it, so a change made through
            // onQuantityChange recomposes the counter.
            val quantityCounterValue = currentValue.value
            // The lambda is rebuilt only when a key changes, so it always clamps with the current
            // bounds and calls the current callback. At max 5, a request for 6 clamps to 5, equals
            // the current value, and does nothing.
            val onQuantityChange = remember(min, max, currentValue, onValueChange) {
                { newValue: Int ->
                    val coerced = newValue.coerceIn(min, max)
                    if (coerced != currentValue.value) {
                        // State is written before the callback, so the card shows the new quantity
                        // even if the caller never passes it back as value.
                        currentValue.value = coerced
                        onValueChange(coerced)
                    }
                }
            }

            Counter(
                value = quantityCounterValue,
                onValueChange = onQuantityChange,
                min = min,
                max = max,
                disabled = disabled,
                cornerRadius = 12.dp
            )
        }

        // Expandable list when quantity exceeds threshold
        val shouldExpand = currentValue.value > listThreshold && items.isNotEmpty()
        // With listThreshold 2, a quantity of 3 shows the list and 2 hides it; an empty items list
        // never shows it. The selection is remembered outside this branch, so it survives while
        // the list is hidden.
        if (shouldExpand) {
            Spacer(modifier = Modifier.height(12.dp))
            val listShape = RoundedCornerShape(12.dp)
            // Sub list container
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(gray50, listShape)
                    .border(1.dp, gray150, listShape)
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // Render only the first 5 items
                    items.take(5).forEachIndexed { index, option ->
                        val isSelected = selected.value == index
                        // index is the position in the full items list, because take(5) keeps the
                        // leading entries. Clicking an already selected row still calls
                        // onItemSelected again.
                        val onItemClick = remember(selected, index, onItemSelected) {
                            {
                                selected.value = index
                                onItemSelected(index)
                            }
                        }
                        // checked is true only for the row whose index matches the local
                        // selection, so at most one row appears checked.
                        SubOptionItem(
                            option.title,
                            option.subtitle,
                            selected = option.isDisabled,
                            checked = isSelected,
                            onToggle = onItemClick,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

@ExtendedPreviewLightDark
@Composable
private fun QuantityCountCardPreview_Default() {
    // Six options are supplied, but the card renders only the first five.
    val options = listOf(
        SubOptionData(
            title = "選項 A",
            subtitle = "說明 A",
        ),
        SubOptionData(title  = "選項 B", subtitle = "說明 B"),
        SubOptionData(title  = "選項 C", subtitle = "說明 C", isDisabled = true),
        SubOptionData(title  = "選項 D", subtitle = "說明 D"),
        SubOptionData(title  = "選項 E", subtitle = "說明 E"),
        SubOptionData(title  = "選項 F", subtitle = "說明 F"),
    )
    // Value 3 exceeds listThreshold 2, so the preview opens with the list expanded and the second
    // row checked through selectedIndex 1.
    QuantityCountCard(
        title = "標題",
        subtitle = "輔助說明 (可無)",
        value = 3,
        min = 0,
        max = 5,
        icon = R.drawable.icon_minus,
        items = options,
        listThreshold = 2,
        selectedIndex = 1,
        onValueChange = {},
        onItemSelected = {}
    )
}
