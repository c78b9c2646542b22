/*
 * Holds eight fixed composable lambdas in four pairs: a top bar titled "未付款項", then a column with
 * one full-width button labelled "確認付款 $XXX". None takes input or captures state, so each is built
 * once when the object is first read and then shared. Every click handler is an empty lambda.
 */
package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

internal object `ComposableSingletons$SupplementPaymentScreenKt` {
    /**
     * isWhiteTitle is true in all four bars, and backOnClick is empty, so pressing back here runs
     * nothing.
     */
    val `lambda$-1699690143`: @Composable () -> Unit = {
        TopAppBarWithColor(
            title = "未付款項",
            isWhiteTitle = true,
            backOnClick = {}
        )
    }
    /**
     * Top and Start place the single child at the top-left, but fillMaxWidth still stretches the
     * button across the column.
     */
    val `lambda$-900115614`: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The backslash keeps "$XXX" as literal text; without it Kotlin would treat $XXX as a
            // template for a variable named XXX. Padding comes after fillMaxWidth, so the 16 dp
            // inset sits inside the full width.
            PrimaryButton(
                Modifier.fillMaxWidth().padding(16.dp),
                "確認付款 \$XXX",
                true,
                {}
            )
        }
    }
    val `lambda$-918405460`: @Composable () -> Unit = {
        TopAppBarWithColor(
            title = "未付款項",
            isWhiteTitle = true,
            backOnClick = {}
        )
    }
    val `lambda$-1592472245`: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the only button given false as its third argument; the other three pass
            // true.
            PrimaryButton(
                Modifier.fillMaxWidth().padding(16.dp),
                "確認付款 \$XXX",
                false,
                {}
            )
        }
    }
    /**
     * Repeats the first top bar exactly.
     */
    val `lambda$326296768`: @Composable () -> Unit = {
        TopAppBarWithColor(
            title = "未付款項",
            isWhiteTitle = true,
            backOnClick = {}
        )
    }
    val `lambda$-1714378337`: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PrimaryButton(
                Modifier.fillMaxWidth().padding(16.dp),
                "確認付款 \$XXX",
                true,
                {}
            )
        }
    }
    val `lambda$254549366`: @Composable () -> Unit = {
        TopAppBarWithColor(
            title = "未付款項",
            isWhiteTitle = true,
            backOnClick = {}
        )
    }
    /**
     * Same as the first button column, with true as the third argument.
     */
    val `lambda$-785742473`: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PrimaryButton(
                Modifier.fillMaxWidth().padding(16.dp),
                "確認付款 \$XXX",
                true,
                {}
            )
        }
    }
}
