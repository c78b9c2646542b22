/*
 * Holds one reusable composable lambda that draws AmountDetailCta with a click handler that does
 * nothing.
 */
package dbx.weltavan.v9.ride_settings.amount_detail

import androidx.compose.runtime.Composable

/**
 * 以空點擊動作呈現 [AmountDetailCta] 的靜態 composable lambda。
 */
object ComposableSingletonsAmountDetailFragment {
    internal val lambda_81834259: @Composable () -> Unit = {
        AmountDetailCta({})
    }
}
