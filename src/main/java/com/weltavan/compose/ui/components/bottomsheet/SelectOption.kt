/*
 * Renders a single-choice list of option cards. SingleSelectOption maps a selected flag onto a
 * style's colours and check icon and hands them to OptionItem. SingleSelectOptionList lays out one
 * such option per label in a Column and keeps the chosen index in its own state. It reports
 * selection changes through callbacks. The style comes from an explicit argument or from a
 * composition local.
 */
package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.components.common.CardState
import com.weltavan.compose.ui.components.common.OptionItem
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.blue50
import com.weltavan.compose.ui.theme.body_1
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.white

/**
 * Supplies the default style when a caller passes none; a provider higher in the tree can replace
 * it for every option below.
 */
val LocalSingleSelectOptionStyle = staticCompositionLocalOf { SingleSelectOptionStyle() }

/**
 * 單選項
 *
 * @param label 顯示文字
 * @param selected 是否選取
 * @param onClick 點擊事件
 *
 */
@Composable
fun SingleSelectOption(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    style: SingleSelectOptionStyle = LocalSingleSelectOptionStyle.current,
    onClick: () -> Unit,
) {

    // 對應選項狀態實體
    val backgroundColor =
        if (selected) style.selectedBackgroundColor else style.backgroundColor
    // Border, background and icon all switch on the same flag, so one option never mixes selected
    // and unselected looks.
    val borderColor =
        if (selected) style.selectedBorderColor else style.borderColor
    val checkIcon =
        if (selected) style.checkIconOn else style.checkIconOff

    OptionItem(
        modifier = modifier,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        cardState = if (selected) CardState.SELECTED else CardState.DEFAULT,
        onClick = onClick,
        iconRes = checkIcon
    ) {
        // The weight lets the label take the space the OptionItem content leaves free, and the
        // larger end padding keeps the text away from what follows.
        Text(
            modifier = Modifier
                .weight(1F)
                .padding(top = 4.dp, bottom = 4.dp, start = 4.dp, end = 12.dp),
            text = label,
            color = black,
            style = body_1
        )
    }
}

/**
 * 單選項目清單 (多個選項)
 *
 * @param labels 選項清單 (顯示文字)
 * @param selectedIndex 預設選取的位置
 * @param spacing 每一個項目之間距離
 */
@Composable
fun SingleSelectOptionList(
    modifier: Modifier = Modifier,
    labels: List<String>,
    style: SingleSelectOptionStyle = LocalSingleSelectOptionStyle.current,
    selectedIndex: Int? = null,
    onSelectionChange: (Int?) -> Unit,
    spacing: Dp = 8.dp,
    onItemClick: (Int) -> Unit = {},
) {
    // Clamps the requested index: null or an index outside labels becomes -1, meaning nothing is
    // selected, e.g. selectedIndex 5 with three labels gives -1.
    val selected = remember(selectedIndex, labels) {
        val index = selectedIndex ?: -1
        if (index in labels.indices) index else -1
    }
    // 只在清單變更時重建選取狀態
    val selectedState = remember(labels) {
        // Keyed only on labels, so a later selectedIndex change with the same labels does not
        // reset the user's current choice.
        mutableStateOf(if (selected < 0) -1 else selected)
    }

    // 選項被改變事件
    LaunchedEffect(labels) {
        // Runs on first composition and whenever labels change, reporting the starting selection,
        // with -1 reported as null.
        onSelectionChange(if(selectedState.value>=0) selectedState.value else null)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // onItemClick fires on every tap, but onSelectionChange fires only when the tapped index
        // differs, so tapping the selected item again neither deselects it nor reports it twice.
        labels.forEachIndexed { index, label ->
            SingleSelectOption(
                label = label,
                selected = (index == selectedState.value),
                style = style,
                onClick = {
                    onItemClick(index)
                    // 選取選項變更事件
                    if (index != selectedState.value) {
                        // Writing the state recomposes the list so the tapped option is drawn as
                        // selected.
                        selectedState.value = index
                        onSelectionChange(selectedState.value)
                    }
                }
            )
        }
    }
}

/**
 * Preselects index 0, so the effect prints 0 once before any tap.
 */
@Preview
@Composable
private fun SelectOptionListPreview() {
    val list = listOf("選項一", "選項二", "選項三")
    val style = SingleSelectOptionStyle(
        backgroundColor = white,
        borderColor = gray250,
        selectedBorderColor = primaryBlue,
        selectedBackgroundColor = blue50,
        checkIconOff = R.drawable.compose_icon_select_off,
        checkIconOn = R.drawable.compose_icon_select_on
    )
    SingleSelectOptionList(
        labels = list,
        style = style,
        selectedIndex = 0,
        onSelectionChange = { println("目前選取: $it") },
        spacing = 8.dp,
        onItemClick = {
            println("點擊位置: $it")
        }
    )
}
