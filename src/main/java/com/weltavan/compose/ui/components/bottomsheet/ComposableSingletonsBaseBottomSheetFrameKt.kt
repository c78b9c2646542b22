/*
 * Supplies two composable lambdas for a bottom sheet: sample body content and a sample button row.
 * The body stacks a high-severity alert, a gray description and a two-option single-select list.
 * The buttons pair confirm and cancel with empty click handlers.
 */
package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.body_1
import com.weltavan.compose.ui.theme.gray700

// 彈窗內容範例：警告、描述與單選選項
internal val bottomSheetFrameSampleContent: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.Top) {
        AlertTextBlock(text = "有關於這個彈窗的警告內容，希望可以在兩行字內敘述完成。", type = AlertSeverity.High)
        // The 12.dp top padding separates the description from the alert above it, and 4.dp side
        // padding insets the text.
        Text("有關於這個彈窗的內容描述，希望可以在兩行字內敘述完成:", modifier = Modifier.padding(start = 4.dp, top = 12.dp, end = 4.dp), color = gray700, style = body_1)
        // selectedIndex is a constant 0, and onSelectionChange only prints the tapped index.
        // Nothing here feeds that index back into selectedIndex.
        SingleSelectOptionList(modifier = Modifier.padding(top = 12.dp), labels = listOf("選項一", "選項二"), selectedIndex = 0, onSelectionChange = { index ->
            println("目前選取: $index")
        }, spacing = 8.dp,)
    }
}

// 彈窗按鈕範例
internal val bottomSheetFrameSampleButtons: @Composable () -> Unit = {
    PrimarySecondaryButtonGroup(primaryText = "確認", secondaryText = "取消", primaryEnabled = true, secondaryEnabled = true, onPrimaryClick = {}, onSecondaryClick = {})
}
