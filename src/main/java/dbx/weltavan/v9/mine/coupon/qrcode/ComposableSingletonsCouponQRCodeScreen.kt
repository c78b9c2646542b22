/*
 * Holds fixed composable lambdas for the coupon QR code scan screen. screen places topBar and
 * content in a full-size Scaffold. topBar shows a white app bar with the scan title and puts
 * closeButton in its content slot. content passes the Scaffold's inner padding to
 * CouponQRCodeBody. Each click handler here is an empty lambda, so these pieces render the layout
 * but do nothing when tapped.
 */
package dbx.weltavan.v9.mine.coupon.qrcode

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.primaryBlue

/**
 * 優惠券 QR Code 掃描頁面的 Composable 元件
 */
object ComposableSingletonsCouponQRCodeScreen {
    internal val closeIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = primaryBlue,
        )
    }

    internal val closeButtonIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = primaryBlue,
        )
    }

    /**
     * Wraps closeButtonIcon in an IconButton so it gets button touch handling and sizing in the
     * app bar.
     */
    internal val closeButton: @Composable () -> Unit = @Composable {
        IconButton(onClick = {}) {
            closeButtonIcon()
        }
    }

    internal val topBar: @Composable () -> Unit = @Composable {
        WhiteTopAppBar(
            title = stringResource(R.string.coupon_qrcode_scan_title_android),
            showBack = false,
            onBack = {},
            content = {
                closeButton()
            },
        )
    }

    /**
     * The Scaffold supplies innerPadding so the body is laid out below the top bar rather than
     * behind it.
     */
    internal val content: @Composable (PaddingValues) -> Unit = @Composable { innerPadding ->
        CouponQRCodeBody(Modifier.padding(innerPadding), {})
    }

    internal val screen: @Composable () -> Unit = @Composable {
        Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
            topBar()
        }) {
            content(it)
        }
    }
}
