/*
 * Keeps two shared composable lambdas that call CommonNegativeButton with the same label and an
 * empty trailing lambda, differing only in the boolean argument (true, then false).
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$CommonNegativeButtonKt` {
    internal val `lambda$939731309`: @Composable () -> Unit = {
        CommonNegativeButton(
            Modifier,
            true,
            "取消"
        ) {}
    }

    internal val `lambda$1944685002`: @Composable () -> Unit = {
        CommonNegativeButton(
            Modifier,
            false,
            "取消"
        ) {}
    }
}
