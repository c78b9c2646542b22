/*
 * Shows a QR scanner screen that passes each scanned value to the view model, then reacts to the
 * two outcomes the model reports. A coupon code appearing in uiState is handed to
 * onAddCouponSuccess and then cleared. An emission on errorSheetSharedFlow opens a confirm bottom
 * sheet and also clears the code. A progress dialog shows while uiState.isLoading is true. The
 * sheet's confirm and close buttons both hide it through a remembered coroutine scope.
 */
package com.business.globalexpress.ui.screen.qrcode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.ProgressDialog
import com.weltavan.compose.ui.components.pay.QRCodeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.compose.runtime.LaunchedEffect
import org.koin.androidx.compose.koinViewModel

@Composable
fun QRCodeScreen(
    modifier: Modifier = Modifier,
    viewModel: QRCodeViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onAddCouponSuccess: (String) -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, show() opens the sheet straight to fully expanded, with no
    // half-open stop.
    val couponScanErrorSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                title = stringResource(id = R.string.globalexpress_qrcode_scan_title)
            )
        }
    ) {
        QRCodeScanner(
            modifier = modifier.padding(it),
            contentText = stringResource(id = R.string.globalexpress_qrcode_scan_content),
            onScanSuccess = { result ->
                viewModel.addCouponByScan(result)
            }
        )
    }

    // Keyed on Unit, so the collector starts once and runs until the screen leaves composition,
    // when launchIn(this) has it cancelled with the effect scope.
    LaunchedEffect(Unit) {
        viewModel.errorSheetSharedFlow.onEach {
            // show() suspends until the sheet is open, so clearCouponCode runs only after the
            // error sheet is visible.
            couponScanErrorSheetState.show()
            viewModel.clearCouponCode()
        }.launchIn(this)
    }

    // Re-runs each time the code value changes; a null code does nothing.
    LaunchedEffect(uiState.qrCodeCouponCode) {
        uiState.qrCodeCouponCode?.let { couponCode ->
            onAddCouponSuccess(couponCode)
            viewModel.clearCouponCode()
        }
    }

    if (uiState.isLoading) {
        ProgressDialog()
    }

    //region ConfirmBottomSheet
    val onConfirmClicked = remember(coroutineScope, couponScanErrorSheetState) {
        {
            coroutineScope.launch {
                couponScanErrorSheetState.hide()
            }
        }
    }

    ConfirmBottomSheet(
        sheetState = couponScanErrorSheetState,
        title = stringResource(id = R.string.globalexpress_qrcode_scan_error_title),
        message = stringResource(id = R.string.globalexpress_qrcode_scan_error_content),
        confirmBtnTitle = stringResource(id = R.string.globalexpress_common_confirm),
        onConfirmBtnClicked = { onConfirmClicked() },
        onCloseBtnClicked = { onConfirmClicked() }
    )
    //endregion
}
