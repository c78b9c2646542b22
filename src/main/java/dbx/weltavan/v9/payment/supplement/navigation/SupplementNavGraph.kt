/*
 * Builds the navigation graph for the supplementary payment flow. It starts at the supplement
 * payment screen and branches to repay success, repay failure, business-signing login, business
 * data input and company choice. Each screen reports its result through a callback that stores
 * data in locals captured by every destination lambda and then navigates; the target destination
 * reads those locals when it composes. The saved values survive recreation, but
 * inputFieldVisibility, noteReasonType and rePayRequest return to false or null whenever
 * SupplementNavGraph itself runs again.
 */
package dbx.weltavan.v9.payment.supplement.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import dbx.weltavan.v9.base.compose.navigation.Screen
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.payment.signing.choosecompany.BusinessSigningChooseCompanyScreen
import dbx.weltavan.v9.payment.signing.login.BusinessSigningLoginScreen
import dbx.weltavan.v9.payment.signing.supplement.BusinessSigningSupplementScreen
import dbx.weltavan.v9.payment.signing.supplement.BusinessSigningSupplementViewModel
import dbx.weltavan.v9.payment.supplement.payment.SupplementPaymentScreen
import dbx.weltavan.v9.payment.supplement.payment.SupplementPaymentViewModel
import dbx.weltavan.v9.payment.supplement.repayfail.RePayFailScreen
import dbx.weltavan.v9.payment.supplement.repayfail.RePayFailViewModel
import dbx.weltavan.v9.payment.supplement.repaysuccess.RePaySuccessScreen
import dbx.weltavan.v9.payment.supplement.repaysuccess.RePaySuccessViewModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import org.koin.androidx.compose.koinViewModel

/**
 * The caller supplies navController, the defaults passed to the payment view model, the
 * discount-info provider and the close and web-page actions; this function only routes between
 * screens and hands data along.
 */
@Composable
fun SupplementNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    defaultDisplayJobId: String?,
    isBusinessSigningCancel: Boolean,
    onChangePaymentClick: (PaymentOptionType?, TicketObj?, List<RewardPointsModel>?, BuildTicketRequestData) -> Unit,
    updatePaymentDiscountInfo: () -> Triple<PaymentOptionType?, List<RewardPointsModel>?, TicketObj?>?,
    onLaunchV9WebViewPage: (webpage: String) -> Unit,
    onLaunchWebViewPage: (webpage: String, type: String) -> Unit,
    onClose: () -> Unit,
    ) {
    // These locals hand results from one destination to the next, and each one is set before
    // the navigate call that needs it. The result and business flag survive view recreation.
    var rePayResult: RePayObj? by rememberSaveable { mutableStateOf<RePayObj?>(null) }
    var isBusinessSigning: Boolean by rememberSaveable { mutableStateOf(false) }
    // These three are plain locals, not remembered state, so only the business data input
    // destination reads them, and only as set by the most recent onDataInput call within the same
    // run of this function.
    var inputFieldVisibility: Boolean = false
    var noteReasonType: NoteReasonType? = null
    var rePayRequest: RePayRequest? = null

    NavHost(
        navController = navController,
        startDestination = Screen.Supplement.route,
        modifier = modifier
    ) {
        // Start destination. Its view model comes from Koin, and the setters and discount update
        // below run again each time this destination recomposes.
        composable(Screen.Supplement.route) {
            val rePayData = RePayObj()
            // Stores a fresh empty RePayObj in this entry's arguments bundle under "rePayData";
            // when arguments is null the call is skipped.
            it.arguments?.putSerializable("rePayData", rePayData)

            val supplementPaymentViewModel = koinViewModel<SupplementPaymentViewModel>()
            supplementPaymentViewModel.setDefaultDisplayJobId(defaultDisplayJobId)
            supplementPaymentViewModel.setIsBusinessSigningCancel(isBusinessSigningCancel)

            // A null Triple leaves the view model untouched. Otherwise the payment type is applied
            // only when non-null, while the point list and ticket are passed even when null; for
            // example, (null, list, ticket) keeps the current payment type but replaces the points
            // and ticket.
            updatePaymentDiscountInfo.invoke()?.let { p ->
                p.first?.let { type ->
                    supplementPaymentViewModel.updateSelectPayment(type)
                }
                supplementPaymentViewModel.updateSelectPoint(p.second)
                supplementPaymentViewModel.updateSupplementUiModelTicket(p.third)
            }

            // onDataInput marks the flow as business signing and fills the three plain locals
            // before navigating, so the data input destination can read them.
            SupplementPaymentScreen(
                modifier = Modifier,
                model = supplementPaymentViewModel,
                onNavigateUp = onClose,
                onChangePaymentClick = onChangePaymentClick, //  前往修改付款方式 或 優惠方案
                onRePayResult = { pay, isBusiness ->
                    rePayResult = pay
                    isBusinessSigning = isBusiness
                    if (rePayResult?.status == true) { // 支付成功
                        // rePayResult is assigned before this call because the success destination
                        // reads it when it composes.
                        navController.navigate(Screen.RePaySuccess.route)
                    }
                    else { // 支付失敗
                        // A null result or a status of false or null both land here.
                        navController.navigate(Screen.RePayFail.route)
                    }
                },
                onClickLoginBusiness = {
                    navController.navigate(Screen.BusinessSigningLogin.route)
                },
                onDataInput = { visible, reason, request ->
                    isBusinessSigning = true
                    inputFieldVisibility = visible
                    noteReasonType = reason
                    rePayRequest = request

                    navController.navigate(Screen.BusinessDataInput.route)
                },
                onChooseCompany = {
                    navController.navigate(Screen.BusinessSigningChoose.route)
                },
                onLaunchWebViewPage = onLaunchWebViewPage
            )
        }
        // Reads both saved values. Closing pushes a new Supplement entry rather than popping back.
        composable(Screen.RePayFail.route) {
            val rePayFailViewModel = koinViewModel<RePayFailViewModel>()
            rePayFailViewModel.setRePayObj(rePayResult)
            rePayFailViewModel.setIsBusinessSigning(isBusinessSigning)

            RePayFailScreen(
                modifier = Modifier,
                model = rePayFailViewModel,
                onClose = {
                    navController.navigate(Screen.Supplement.route)
                }
            )
        }
        // Only the result is passed here; the business flag is not used on this path.
        composable(Screen.RePaySuccess.route) {
            val rePaySuccessViewModel = koinViewModel<RePaySuccessViewModel>()
            rePaySuccessViewModel.setRePayObj(rePayResult)
            RePaySuccessScreen(
                modifier = Modifier,
                model = rePaySuccessViewModel,
                goToHomePage = onClose,
                goToSupplementPage = {
                    navController.navigate(Screen.Supplement.route)
                }
            )
        }

        // Both factor callbacks push the Supplement destination; navigating up pops back instead.
        composable(Screen.BusinessSigningLogin.route) {
            BusinessSigningLoginScreen(
                onNavigateUp = {
                    navController.navigateUp()
                },
                onClickMoreInfo = onLaunchV9WebViewPage,
                goToFactor2 = {
                    navController.navigate(Screen.Supplement.route)
                },
                goToFactor3 = {
                    navController.navigate(Screen.Supplement.route)
                },
            )
        }
        // Reads the values left by onDataInput. A payment made here updates only rePayResult, so
        // isBusinessSigning stays true from onDataInput, and a failure screen reached from this
        // destination shows the business variant.
        composable(route = Screen.BusinessDataInput.route) {
            val supplementTicketViewModel = koinViewModel<BusinessSigningSupplementViewModel>()
            supplementTicketViewModel.setRePayRequest(rePayRequest)
            supplementTicketViewModel.setInputFieldVisibility(inputFieldVisibility)

            // Falls back to NONE when no reason was handed over, for example after the plain
            // locals were reset.
            val type = noteReasonType ?: NoteReasonType.NONE

            BusinessSigningSupplementScreen(
                viewModel = supplementTicketViewModel,
                noteReasonType = type,
                onNavigateUp = {
                    navController.navigateUp()
                },
            ) { pay ->
                rePayResult = pay

                // 支付成功
                if (rePayResult?.status == true) {
                    // As on the payment screen, the result is stored first so the destination can
                    // read it.
                    navController.navigate(Screen.RePaySuccess.route)
                }
                // 支付失敗
                else {
                    navController.navigate(Screen.RePayFail.route)
                }
            }
        }
        composable(route = Screen.BusinessSigningChoose.route) {
            BusinessSigningChooseCompanyScreen(
                isDisableSigningCompany = false,
            ) {
                // Choosing a company pops this entry and returns to whatever lies beneath it on
                // the back stack.
                navController.popBackStack()
            }
        }
    }
}
