/*
 * Hosts a TTADBannerView inside Compose through AndroidView and forwards the view's AdListener
 * events to the caller's lambdas. The factory builds the view, maps layoutType to a layout id,
 * registers the listener and then starts loading. It loads either through loadAdMobs or through
 * loadAd with a comma-joined path that includes the ad id stored by TTADService. A
 * DisposableEffect attaches a lifecycle observer to the current owner and removes it on dispose.
 */
package com.n010.taiwantaxiads

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun TTADBannerViewComposable(
    modifier: Modifier = Modifier,
    layoutType: Int,
    onAdClicked: (String?) -> Unit = {},
    onAdLoaded: () -> Unit = {},
    onAdFailedToLoad: (String) -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // The factory runs only when the view is created and update is empty, so later changes to
    // layoutType or the callbacks are not applied to an existing banner.
    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            TTADBannerView(ctx).apply {
                val adListener = object : AdListener {
                    override fun onAdClicked(title: String?) {
                        onAdClicked(title)
                    }

                    override fun onAdLoaded() {
                        onAdLoaded()
                    }

                    override fun onAdFailedToLoad(error: String?) {
                        // A null error reaches the caller as an empty string.
                        onAdFailedToLoad(error.orEmpty())
                    }
                }

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )

                try {
                    layoutId =
                        when (layoutType) {
                            0 -> "Call"
                            1 -> "Driving"
                            2 -> "Search"
                            3 -> "AdMobsSearch"
                            4 -> "AdMobsDriving"
                            else -> ""
                        }
                } finally {
                    setAdListener(adListener)

                    // 顯示廣告
                    if (layoutId?.contains("AdMobs") == true) {
                        loadAdMobs(true)
                    } else {
                        path = "$adToken,$layoutId,${TTADService.getDeviceAdId(context)}"
                        loadAd(path)
                    }
                }
            }
        },
        update = { }
    )

    // 處理 lifecycle
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
