/*
 * Wraps the external banner composable so callers choose an AdLayoutType instead of a raw integer.
 * The modifier, the layout's code and the three ad callbacks are passed through unchanged.
 */
package dbx.weltavan.v9.callcar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.n010.taiwantaxiads.TTADBannerViewComposable

@Composable
fun TTAdBanner(
    modifier: Modifier = Modifier,
    layoutType: AdLayoutType = AdLayoutType.CALL,
    onAdClicked: (String?) -> Unit = {},
    onAdLoaded: () -> Unit = {},
    onAdFailedToLoad: (String) -> Unit = {},
) {
    TTADBannerViewComposable(
        modifier,
        layoutType.code,
        onAdClicked,
        onAdLoaded,
        onAdFailedToLoad,
    )
}
