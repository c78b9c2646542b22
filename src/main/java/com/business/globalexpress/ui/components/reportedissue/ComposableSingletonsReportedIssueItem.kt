/*
 * Holds two composable lambdas that each draw one ReportedIssueItem with fixed sample values. They
 * differ only in status text, count and isReplied. Each is built once through
 * composableLambdaInstance, keyed by the number in its field name.
 */
package com.business.globalexpress.ui.components.reportedissue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$ReportedIssueItemKt` {
    // Issue that is still being processed
    internal val `lambda$-126568720`: @Composable () -> Unit = composableLambdaInstance(
        -126568720,
        false,
        @Composable {
            // The description joins the same phrase three times into one longer string. onClick is
            // an empty lambda, so tapping the item does nothing.
            ReportedIssueItem(
                title = "物件毀損",
                description = "退回物品裡有不明液體，" +
                        "退回物品裡有不明液體，" +
                        "退回物品裡有不明液體，",
                status = "處理中",
                count = 3,
                isReplied = false,
                onClick = {}
            )
        }
    ) as @Composable () -> Unit

    // Issue that has been replied to
    internal val `lambda$121216516`: @Composable () -> Unit = composableLambdaInstance(
        121216516,
        false,
        @Composable {
            // Title and description match the item above, so only the status text, count 1 and
            // isReplied true set this sample apart.
            ReportedIssueItem(
                title = "物件毀損",
                description = "退回物品裡有不明液體，" +
                        "退回物品裡有不明液體，" +
                        "退回物品裡有不明液體，",
                status = "已回覆",
                count = 1,
                isReplied = true,
                onClick = {}
            )
        }
    ) as @Composable () -> Unit
}
