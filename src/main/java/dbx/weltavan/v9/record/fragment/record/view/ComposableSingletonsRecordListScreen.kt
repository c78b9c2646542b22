/*
 * Keeps one reusable composable lambda that draws a white top app bar with a back control.
 */
package dbx.weltavan.v9.record.fragment.record.view

import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar

object ComposableSingletonsRecordListScreen {
    val recordListTopAppBar: @Composable () -> Unit = {
        WhiteTopAppBar(title = "歷程紀錄", showBack = true, onBack = {})
    }
}
