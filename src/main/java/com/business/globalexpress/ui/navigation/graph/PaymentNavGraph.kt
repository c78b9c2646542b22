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

fun NavGraphBuilder.addPaymentGraph(
    navController: NavController,
    mainGlobalViewModel: MainGlobalViewModel,
    intentUri: MutableStateFlow<Uri?>,
    onNavigateToBindCardResult: (Boolean, Any?, String?) -> Unit
) {
    composable(route = GlobalExpressScreen.PAYMENT_METHOD.route) {
        val viewModel = koinViewModel<PaymentViewModel>()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // This is reassigned on every recomposition, so the view model follows the coupon
        // currently held in the shared uiState.
        viewModel.selectCouponObj = uiState.userCouponObj
        PaymentScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            viewModel = viewModel,
            onNavigateToPendingBindCard = {
                navController.navigateUp()
            },
            onNavigateToSelectedPay = {
                mainGlobalViewModel.nCPMData = it
            },
            onNavigateToCoupon = {
                navController.navigate(GlobalExpressScreen.COUPON.route)
            },
            onNavigateToAddPayment = {
                navController.navigate(GlobalExpressScreen.ADD_PAYMENT.route)
            },
        )
    }
    // The URL is encoded because it travels as a route argument. "BIND_CARD" tags the web view for
    // the card-binding flow, and COUPON passes "DEFAULT".
    composable(route = GlobalExpressScreen.ADD_PAYMENT.route) {
        AddPaymentMethodScreen(
            intentUri = intentUri,
            onNavigateToBack = {
                navController.navigateUp()
            },
            onNavigateToWebView = {
                navController.navigate(
                    route = GlobalExpressScreen.WEB_VIEW.withArgs(
                        Uri.encode(it),
                        "BIND_CARD"
                    )
                )
            },
            onNavigateToBindCardResult = { isResult, result, msg ->
                onNavigateToBindCardResult(isResult, result, msg)
            }
        )
    }
    // The sheet slides over 260 ms. The { it } offset starts or ends it one full height below the
    // screen.
    composable(
        route = GlobalExpressScreen.COUPON.route,
        enterTransition = { slideInVertically(tween(260)) { it } },
        exitTransition = { slideOutVertically(tween(260)) { it } },
        popEnterTransition = { slideInVertically(tween(260)) { it } },
        popExitTransition = { slideOutVertically(tween(260)) { it } },
    ) {
        val viewModel = koinViewModel<CouponViewModel>()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // The selected coupon is re-synced from the shared uiState each recomposition, before any
        // scanned code is applied.
        viewModel.selectCoupon = uiState.userCouponObj
        // QR_CODE writes "couponCode" into this entry's saved state before popping back, so this
        // reads null unless a scan just finished.
        val code = navController.currentBackStackEntry?.savedStateHandle?.get<String>("couponCode")
        viewModel.addCouponCodeFromQrcode(code)
        // Clearing right after reading keeps later recompositions from adding the same scanned
        // code again.
        navController.currentBackStackEntry?.savedStateHandle?.set("couponCode", null)
        CouponScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            viewModel = viewModel,
            onNavigateToBack = {
                navController.navigateUp()
            },
            onNavigateToSelectedCoupon = {
                mainGlobalViewModel.couponData = it
                navController.navigateUp()
            },
            onNavigateToQrcode = {
                navController.navigate(GlobalExpressScreen.QR_CODE.route)
            },
            onNavigateToWebView = {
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
        val result = navController.currentBackStackEntry?.savedStateHandle?.get<DonateObj>("donateObj")
        // This is false when the key was never set, meaning the screen was not reached back from
        // DONATE_LIST.
        val clear = navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("isNavigateFromDonateList") ?: false
        // remember holds the first value read while this screen stays composed. onClearDonate
        // resets only this local copy and leaves "donateObj" in the saved state.
        val selectedDonate = remember { mutableStateOf(result) }
        InvoiceScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            userInvoiceObj = uiState.userInvoiceObj,
            onNavigateToAddCloudBarcode = {
                navController.navigateUp()
            },
            onNavigateToSelectedData = {
                mainGlobalViewModel.invoiceData = it
            },
            onNavigateToNavigateToDonateList = {
                navController.navigate(GlobalExpressScreen.DONATE_LIST.route)
            },
            selectedDonateObj = selectedDonate.value,
            navigateFromDonateList = clear,
            onClearDonate = {
                selectedDonate.value = null
            }
        )
    }
    // Both exits write to the entry below before navigateUp. Either way INVOICE sees
    // "isNavigateFromDonateList" as true, but "donateObj" is only set when an item is chosen.
    composable(route = GlobalExpressScreen.DONATE_LIST.route) {
        DonateListScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            onNavigateToBack = {
                navController.previousBackStackEntry?.savedStateHandle?.set("isNavigateFromDonateList", true)
                navController.navigateUp()
            },
            onNavigateToSeletedData = {
                navController.previousBackStackEntry?.savedStateHandle?.set("donateObj", it)
                navController.previousBackStackEntry?.savedStateHandle?.set("isNavigateFromDonateList", true)
                navController.navigateUp()
            }
        )
    }
    // The code is written to the entry below (COUPON) before navigateUp, because after the pop
    // that entry is no longer the previous one.
    composable(route = GlobalExpressScreen.QR_CODE.route) {
        QRCodeScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            onNavigateToBack = {
                navController.navigateUp()
            },
            onNavigateToCode = {
                navController.previousBackStackEntry?.savedStateHandle?.set("couponCode", it)
                navController.navigateUp()
            }
        )
    }
}
