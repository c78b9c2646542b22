/*
 * Registers the payment-related destinations of the navigation graph: payment method, add payment
 * method, coupon, invoice, donation list and QR code. Checkout data is shared through the passed
 * MainGlobalViewModel, whose uiState each screen reads and whose setters the callbacks call.
 * Results travel backwards by writing keys into the previous back stack entry's SavedStateHandle
 * just before navigateUp, which the destination underneath then reads when it composes again. The
 * QR code screen hands a coupon code to the coupon screen this way, and the donation list hands a
 * DonateObj and a flag to the invoice screen.
 */
package com.business.globalexpress.ui.navigation.graph

import android.net.Uri
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.ui.addpayment.AddPaymentMethodScreen
import com.business.globalexpress.ui.navigation.GlobalExpressScreen
import com.business.globalexpress.ui.navigation.withArgs
import com.business.globalexpress.ui.screen.MainGlobalViewModel
import com.business.globalexpress.ui.screen.coupon.CouponScreen
import com.business.globalexpress.ui.screen.coupon.CouponViewModel
import com.business.globalexpress.ui.screen.donatelist.DonateListScreen
import com.business.globalexpress.ui.screen.invoice.InvoiceScreen
import com.business.globalexpress.ui.screen.payment.PaymentScreen
import com.business.globalexpress.ui.screen.payment.PaymentViewModel
import com.business.globalexpress.ui.screen.qrcode.QRCodeScreen
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.koinViewModel

/**
 * intentUri is passed unchanged to the add payment screen, and onNavigateToBindCardResult receives
 * that screen's bind card result arguments as they are.
 */
fun NavGraphBuilder.addPaymentGraph(
    navController: NavController,
    mainGlobalViewModel: MainGlobalViewModel,
    intentUri: MutableStateFlow<Uri?>,
    onNavigateToBindCardResult: (Boolean, Any?, String?) -> Unit
) {
    composable(route = GlobalExpressScreen.PAYMENT_METHOD.route) {
        val viewModel = koinViewModel<PaymentViewModel>()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // Runs on every recomposition, so a coupon saved by the coupon screen's onSave into the
        // global state reaches this view model once this destination is shown again.
        viewModel.setSelectCouponObj(uiState.userCouponObj)
        PaymentScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            viewModel = viewModel,
            onNavigateUp = {
                navController.navigateUp()
            },
            onPaymentMethodChange = {
                mainGlobalViewModel.setNCPMData(it)
            },
            navigateToCoupon = {
                navController.navigate(GlobalExpressScreen.COUPON.route)
            },
            navigateToAddPayment = {
                navController.navigate(GlobalExpressScreen.ADD_PAYMENT.route)
            },
        )
    }
    composable(route = GlobalExpressScreen.ADD_PAYMENT.route) {
        // The URL is encoded with Uri.encode so it fits into the web view route as one argument;
        // "BIND_CARD" is passed as the second argument, while the coupon screen's links pass
        // "DEFAULT".
        AddPaymentMethodScreen(
            intentUri = intentUri,
            onBackClick = {
                navController.navigateUp()
            },
            onItemClick = {
                navController.navigate(
                    route = GlobalExpressScreen.WEB_VIEW.withArgs(
                        Uri.encode(it),
                        "BIND_CARD"
                    )
                )
            },
            onBindCard = { isResult, result, msg ->
                onNavigateToBindCardResult(isResult, result, msg)
            }
        )
    }
    // The coupon screen slides vertically over 260 ms for enter, exit, pop enter and pop exit,
    // using the full height as the offset.
    composable(
        route = GlobalExpressScreen.COUPON.route,
        enterTransition = { slideInVertically(tween(260)) { it } },
        exitTransition = { slideOutVertically(tween(260)) { it } },
        popEnterTransition = { slideInVertically(tween(260)) { it } },
        popExitTransition = { slideOutVertically(tween(260)) { it } },
    ) {
        val viewModel = koinViewModel<CouponViewModel>()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        viewModel.setSelectCoupon(uiState.userCouponObj)
        // The code is present only when the QR code screen stored it on this entry before popping
        // back; otherwise it is null.
        val code = navController.currentBackStackEntry?.savedStateHandle?.get<String>("couponCode")
        viewModel.addCouponCodeFromQrcode(code)
        // The key is cleared after it is read, so later recompositions of this destination do not
        // hand the same scanned code to the view model again.
        navController.currentBackStackEntry?.savedStateHandle?.set("couponCode", null)
        CouponScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            model = viewModel,
            onClose = {
                navController.navigateUp()
            },
            onSave = {
                mainGlobalViewModel.setCouponData(it)
                navController.navigateUp()
            },
            onScanQRCodeIconClick = {
                navController.navigate(GlobalExpressScreen.QR_CODE.route)
            },
            onUrlClick = {
                navController.navigate(
                    route = GlobalExpressScreen.WEB_VIEW.withArgs(
                        Uri.encode(it),
                        "DEFAULT"
                    )
                )
            }
        )
    }
    composable(route = GlobalExpressScreen.INVOICE.route) {
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        val returnedDonate = navController.currentBackStackEntry?.savedStateHandle?.get<DonateObj>("donateObj")
        // Defaults to false when the key was never written, meaning the donation list has not
        // returned to this entry.
        val isNavigateFromDonateList = navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("isNavigateFromDonateList") ?: false
        // The remembered copy holds the DonateObj read at first composition, so
        // onClearSelectedDonate can reset it locally without changing the SavedStateHandle.
        val selectedDonate = remember { mutableStateOf(returnedDonate) }
        InvoiceScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            userInvoice = uiState.userInvoiceObj,
            onNavigateUp = {
                navController.navigateUp()
            },
            onUpdateGlobalUiState = {
                mainGlobalViewModel.setInvoiceData(it)
            },
            onDonateEditClick = {
                navController.navigate(GlobalExpressScreen.DONATE_LIST.route)
            },
            selectedDonate = selectedDonate.value,
            isNavigateFromDonateList = isNavigateFromDonateList,
            onClearSelectedDonate = {
                selectedDonate.value = null
            }
        )
    }
    // Both exits mark the previous entry with isNavigateFromDonateList, but only a clicked item
    // also stores donateObj, which the invoice destination reads when it is the entry underneath.
    composable(route = GlobalExpressScreen.DONATE_LIST.route) {
        DonateListScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            onNavigateUp = {
                navController.previousBackStackEntry?.savedStateHandle?.set("isNavigateFromDonateList", true)
                navController.navigateUp()
            },
            onDonateItemClicked = {
                navController.previousBackStackEntry?.savedStateHandle?.set("donateObj", it)
                navController.previousBackStackEntry?.savedStateHandle?.set("isNavigateFromDonateList", true)
                navController.navigateUp()
            }
        )
    }
    // On success the code is written to the entry below before popping, and the coupon destination
    // reads it under the "couponCode" key.
    composable(route = GlobalExpressScreen.QR_CODE.route) {
        QRCodeScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            onNavigateUp = {
                navController.navigateUp()
            },
            onAddCouponSuccess = {
                navController.previousBackStackEntry?.savedStateHandle?.set("couponCode", it)
                navController.navigateUp()
            }
        )
    }
}
