/*
 * Registers the order destinations of a Compose navigation graph: order list, order success, order
 * detail, rating, invoice detail and order complete. Each destination declares its typed route
 * arguments and maps the screen's callbacks to NavController calls, so users move from the list to
 * a detail page and on to rating, invoices, problem reports or back to the main route. Analytics
 * events are set up as one-shot destination listeners before the matching navigate call, so they
 * fire once the target destination is reached. The caller passes in the shared NavController, the
 * main view model and the error sheet state.
 */
package com.business.globalexpress.ui.navigation.graph

import android.net.Uri
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventOrderViewed
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReceiptGot
import com.business.globalexpress.ui.navigation.GlobalExpressScreen
import com.business.globalexpress.ui.navigation.RoutesWithArgs
import com.business.globalexpress.ui.navigation.withArgs
import com.business.globalexpress.ui.screen.MainGlobalViewModel
import com.business.globalexpress.ui.screen.invoicedetail.InvoiceDetailScreen
import com.business.globalexpress.ui.screen.ordercomplete.OrderCompleteScreen
import com.business.globalexpress.ui.screen.orderdetail.OrderDetailEnterType
import com.business.globalexpress.ui.screen.orderdetail.OrderDetailScreen
import com.business.globalexpress.ui.screen.orderlist.OrderListScreen
import com.business.globalexpress.ui.screen.ordersuccess.OrderSuccessScreen
import com.business.globalexpress.ui.screen.rating.RatingScreen
import com.business.globalexpress.utils.addOnDestinationChangedListenerOnce
import com.google.gson.Gson

/**
 * The opt-in is required because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
fun NavGraphBuilder.addOrderGraph(
    navController: NavController,
    mainGlobalViewModel: MainGlobalViewModel,
    errorSheetState: ModalBottomSheetState,
) {
    // The order list route takes no arguments.
    composable(GlobalExpressScreen.ORDER_LIST.route) {
        // The literal "ORDER_LIST" passed to the detail route fills its orderDetailEnterType
        // argument. That argument is parsed with NavType.EnumType, so the literal must exactly
        // match the name of an OrderDetailEnterType constant.
        OrderListScreen(
            modifier = Modifier.navigationBarsPadding(),
            onNavigateUp = {
                navController.navigateUp()
            },
            onNavigateToOrderDetail = { requestId, status, states ->
                /**
                 * 訂單-查看Mixpanel event: 點選訂單 EVENT
                 */
                navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.ORDER_DETAIL.route) {
                    // This runs inside a listener registered for the ORDER_DETAIL route, so the
                    // event fires only after navigation lands there. The listener is added before
                    // navigate so it already exists when the destination changes. Status and
                    // states come from the order that was tapped.
                    setMixpanelEventOrderViewed("即時快遞", status, states)
                }

                navController.navigate(
                    GlobalExpressScreen.ORDER_DETAIL.withArgs(
                        requestId,
                        "ORDER_LIST"
                    )
                )
            }
        )
    }

    // Values placed in this route must parse as the declared types: contentMinute and requestId as
    // Int, and isReserve as Bool.
    composable(
        route = RoutesWithArgs.ORDER_SUCCESS,
        arguments = listOf(
            navArgument("contentMinute") { type = NavType.IntType },
            navArgument("requestId") { type = NavType.IntType },
            navArgument("isReserve") { type = NavType.BoolType }
        )
    ) {
        OrderSuccessScreen(
            modifier = Modifier.navigationBarsPadding(),
            onCloseClick = {
                navController.popBackStack(GlobalExpressScreen.MAIN.route, false)
            },
            navigateToOrderList = { requestId ->
                navController.navigate(GlobalExpressScreen.ORDER_LIST.route) {
                    // Popping up to MAIN without removing it drops every entry above main before
                    // the list is pushed. For example, MAIN → X → ORDER_SUCCESS becomes MAIN →
                    // ORDER_LIST, so pressing back from the list returns to main.
                    popUpTo(GlobalExpressScreen.MAIN.route) {
                        inclusive = false
                    }
                }
            },
        )
    }

    // On this route requestId is read as a string, while the success and rating routes declare it
    // as Int.
    composable(
        route = RoutesWithArgs.ORDER_DETAIL,
        arguments = listOf(
            navArgument("requestId") { type = NavType.StringType },
            navArgument("orderDetailEnterType") { type = NavType.EnumType(OrderDetailEnterType::class.java) }
        )
    ) {
        // apiErrorSheetState receives the sheet's current value when this composable runs, not the
        // state object itself.
        OrderDetailScreen(
            modifier = Modifier.navigationBarsPadding(),
            onNavigateUp = {
                navController.navigateUp()
            },
            onNavigateToList = {
                navController.navigate(GlobalExpressScreen.ORDER_LIST.route) {
                    // Popping the existing ORDER_LIST entry inclusively before pushing a new one
                    // replaces the list instead of stacking a second copy. For example, MAIN →
                    // ORDER_LIST → ORDER_DETAIL becomes MAIN → ORDER_LIST.
                    popUpTo(GlobalExpressScreen.ORDER_LIST.route) {
                        inclusive = true
                    }
                }
            },
            onGetInvoiceClick = { invoiceDetailBundle ->

                /**
                 * Mixpanel event: 點選查看發票
                 */
                navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.INVOICE_DETAIL.route) {
                    // Like the order-viewed event, this fires once, only when the invoice detail
                    // destination is reached.
                    setMixpanelEventReceiptGot("即時快遞")
                }

                navController.navigate(
                    GlobalExpressScreen.INVOICE_DETAIL.withArgs(
                        Uri.encode(
                            Gson().toJson(
                                invoiceDetailBundle
                            )
                        )
                    )
                )
            },
            apiErrorSheetState = errorSheetState.currentValue,
            onRatingClick = { requestId, rating ->
                requestId?.let {
                    // Navigation happens only when requestId is non-null. The last argument,
                    // false, sets isNavigateToMain for entries that start from order detail.
                    navController.navigate(
                        GlobalExpressScreen.ORDER_DETAIL_RATING.withArgs(
                            requestId.toString(),
                            rating.toString(),
                            false.toString()
                        )
                    )
                }
            },
            onReportProblemClick = { requestId ->
                navController.navigate(
                    GlobalExpressScreen.REPORT_PROBLEM.withArgs(
                        requestId.toString()
                    )
                )
            },
            onTrackProblemClick = { requestId ->
                navController.navigate(GlobalExpressScreen.REPORTED_ISSUE.withArgs(requestId.toString()))
            },
            onNavigateToHome = {
                navController.popBackStack(GlobalExpressScreen.MAIN.route, false)
            },
        )
    }

    // isNavigateToMain records where the rating screen was opened from: order detail passes false
    // and order complete passes true.
    composable(
        route = RoutesWithArgs.ORDER_DETAIL_RATING,
        arguments = listOf(
            navArgument("requestId") { type = NavType.IntType },
            navArgument("rating") { type = NavType.IntType },
            navArgument("isNavigateToMain") { type = NavType.BoolType }
        )
    ) {
        RatingScreen(
            modifier = Modifier.navigationBarsPadding(),
            onNavigateUp = {
                navController.navigateUp()
            },
            onGoMainScreen = {
                navController.popBackStack(GlobalExpressScreen.MAIN.route, false)
            }
        )
    }

    composable(
        route = RoutesWithArgs.INVOICE_DETAIL,
        arguments = listOf(
            navArgument("invoiceDetailBundle") {
                // This string holds the bundle serialized to JSON with Gson. The sender
                // URI-encodes it so JSON characters such as quotes, braces and slashes survive
                // inside the route path.
                type = NavType.StringType
            }
        )
    ) {
        InvoiceDetailScreen(
            modifier = Modifier.navigationBarsPadding(),
            onNavigateBack = {
                navController.navigateUp()
            }
        )
    }

    composable(
        route = RoutesWithArgs.ORDER_COMPLETE,
        arguments = listOf(
            navArgument("ratingListObj") {
                // ratingListObj is declared as a plain string argument of the route.
                type = NavType.StringType
            }
        )
    ) {
        // When the user skips rating, the screen is popped first and the skipped rate is then
        // handed to the shared view model through userNotRating.
        OrderCompleteScreen(
            modifier = Modifier.navigationBarsPadding(),
            onGoToRating = { rating, requestId ->
                navController.navigate(
                    GlobalExpressScreen.ORDER_DETAIL_RATING.withArgs(
                        requestId.toString(),
                        rating.toString(),
                        true.toString()
                    )
                )
            },
            onUserNotRating = { rate ->
                navController.navigateUp()
                mainGlobalViewModel.userNotRating(rate)
            }
        )
    }
}
