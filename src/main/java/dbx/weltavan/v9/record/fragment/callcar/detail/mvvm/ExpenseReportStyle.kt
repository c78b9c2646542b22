/*
 * Sets the default look for expense report items: a white background, a gray border, 12 dp
 * corners, 8 dp spacing between items, and an alpha of 0.4 for disabled items.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.theme.Gray250
import dbx.weltavan.v9.base.compose.theme.White

data class ExpenseReportStyle(
    val backgroundColor: Color = White,
    val borderColor: Color = Gray250,
    val cornerRadius: Dp = 12.dp,
    val itemSpacing: Dp = 8.dp,
    val disabledAlpha: Float = 0.4f
)
