/*
 * Shows a QR scanner for redeeming a coupon, passes each scanned string to the view model and
 * reacts to that view model's single state flow. A flag in the state opens the "unrecognized QR
 * code" sheet. The loadApiState field picks between a progress dialog, the API error sheet and the
 * success callback. Closing the scan error sheet clears both the scan result and the flag in the
 * view model, so a later bad scan can raise the sheet again.
 */
package dbx.weltavan.v9.mine.coupon.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.weltavan.compose.ui.components.pay.QRCodeScanner
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.util.LoadApiState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun CouponQRCodeScreen(
    modifier: Modifier = Modifier,
    viewModel: CouponQRCodeViewModel = koinViewModel(),
    onClose: () -> Unit,
    onRedeemSuccess: () -> Unit,
) {
    // Collecting the state here recomposes the screen on every emission, and each branch below
    // reads this same snapshot.
    val uiState by viewModel.state.collectAsState()
    // Scan errors and API errors get separate sheet states so each sheet can be shown and hidden
    // without touching the other. Both start hidden.
    val scanErrorSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val errorSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Click callbacks are not suspend functions, so hiding a sheet from them needs this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding(),
        topBar = {
            WhiteTopAppBar(
                title = stringResource(id = R.string.coupon_qrcode_scan_title_android),
                showBack = false,
                onBack = {},
                content = {
                    IconButton(onClick = onClose) {
                        // The bar's own back button is turned off, so this icon is the only
                        // control that calls onClose.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "Back"
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        CouponQRCodeBody(
            modifier = Modifier.padding(innerPadding),
            onScan = viewModel::processScanResult,
        )
    }

    // API level error
    ConfirmBottomSheet(
        sheetState = errorSheetState,
        title = stringResource(id = R.string.callCarNotify_alertTitle_notify),
        description = uiState.apiErrorMsg,
        confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
        onHide = { scope.launch { errorSheetState.hide() } },
        onConfirmBtnClicked = { scope.launch { errorSheetState.hide() } },
    )

    // QR Code level error
    ConfirmBottomSheet(
        sheetState = scanErrorSheetState,
        title = stringResource(id = R.string.error_title),
        description = stringResource(id = R.string.retry_for_unrecognized_qr_code),
        confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
        onHide = {
            scope.launch { scanErrorSheetState.hide() }
            viewModel.resetScanResult()
            viewModel.resetQRCodeErrorBottomSheetStatus()
        },
        onConfirmBtnClicked = {
            scope.launch { scanErrorSheetState.hide() }
            viewModel.resetScanResult()
            viewModel.resetQRCodeErrorBottomSheetStatus()
        },
    )
    // The effect is keyed on the flag, so it runs again only when the flag changes. Going from
    // false to true shows the sheet. If the flag stayed true after dismissal, a second bad scan
    // would not change the key and would not reopen the sheet.
    LaunchedEffect(uiState.isShowQRCodeErrorBottomSheet) {
        if (uiState.isShowQRCodeErrorBottomSheet) {
            scanErrorSheetState.show()
        }
    }

    // Each composition takes exactly one branch. States other than these three add nothing on top
    // of the scanner.
    when (val loadApiState = uiState.loadApiState) {
        is LoadApiState.Loading -> {
            ProgressDialog()
        }

        is LoadApiState.Error -> {
            // Keyed on Unit, this runs once while the Error branch stays composed, and runs again
            // only after the state leaves Error and comes back. It first copies the message into
            // apiErrorMsg, which the API sheet shows as its description. A null throwable gives a
            // null message.
            LaunchedEffect(Unit) {
                viewModel.updateErrorMsg(loadApiState.throwable?.msg)
                scope.launch {
                    errorSheetState.show()
                }
            }
        }

        is LoadApiState.Success -> {
            // Calls onRedeemSuccess once when the state enters Success, not on every recomposition
            // while it stays there.
            LaunchedEffect(Unit) {
                onRedeemSuccess()
            }
        }

        else -> Unit
    }
}

@Composable
internal fun CouponQRCodeBody(
    modifier: Modifier = Modifier,
    onScan: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every string the scanner reports goes straight to the onScan callback. The screen wires
        // that callback to processScanResult.
        QRCodeScanner(
            contentText = stringResource(id = R.string.coupon_qrcode_scan_content_android),
            onScanSuccess = onScan,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CouponQRCodeScreenPreview() {
    Surface {
        // No view model is passed here, so the preview resolves one through the koinViewModel
        // default.
        CouponQRCodeScreen(
            onClose = {},
            onRedeemSuccess = {},
        )
    }
}
