/*
 * Keeps one shared composable lambda that calls BottomButtonWithDivider with a plain Modifier,
 * true, a fixed label and an empty trailing lambda.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$BottomButtonWithDividerKt` {
    internal val `lambda$1707030321`: @Composable () -> Unit = {
        BottomButtonWithDivider(
            Modifier,
            true,
            "一個按鈕"
        ) {}
    }
}
