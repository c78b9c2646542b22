/*
 * Registers two destinations: a web view that takes a URL and a use-case enum from route
 * arguments, and a card-binding result screen. It also supplies the helper that opens the result
 * screen. Result data travels through the saved state of whichever entry is current when
 * navigateToBindCardResult runs. The result screen reads that data back from
 * previousBackStackEntry, so the helper must write before navigating and that entry must sit
 * directly beneath the result screen.
 */
package com.business.globalexpress.ui.navigation.graph

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.business.globalexpress.ui.addpayment.BindCardResultScreen
import com.business.globalexpress.ui.components.type.WebViewUseCase
import com.business.globalexpress.ui.navigation.GlobalExpressScreen
import com.business.globalexpress.ui.navigation.RoutesWithArgs
import com.business.globalexpress.ui.screen.webview.WebViewScreen
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj

fun NavGraphBuilder.addWebViewGraph(
    navController: NavController,
    onNavigateToBindCardResult: (Boolean, BindCardDataObj?, String?) -> Unit
) {
    // WebView Screen
    composable(
        route = RoutesWithArgs.WEB_VIEW,
        arguments = listOf(
            navArgument(name = "url") {
                type = NavType.StringType
            },
            navArgument("webViewUseCase") {
                // A route that omits this argument yields WebViewUseCase.DEFAULT.
                type = NavType.EnumType(WebViewUseCase::class.java)
                defaultValue = WebViewUseCase.DEFAULT
            }
        )
    ) { backStackEntry ->
        val url = backStackEntry.arguments?.getString("url")
        // Enum arguments come back as Serializable, so a failed cast also falls back to DEFAULT.
        val webViewUseCase = backStackEntry.arguments?.getSerializable("webViewUseCase") as? WebViewUseCase
            ?: WebViewUseCase.DEFAULT

        WebViewScreen(
            modifier = Modifier.navigationBarsPadding(),
            url = url ?: "",
            onCloseClick = { navController.navigateUp() },
            onBindCard = onNavigateToBindCardResult,
            webViewUseCase = webViewUseCase
        )
    }

    // Bind Card Result Screen
    composable(
        route = GlobalExpressScreen.BIND_CARD_RESULT.route,
    ) {
        // remember reads the saved state once per composition of this entry, and an absent flag is
        // treated as failure.
        val cardStatus = remember {
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>(
                "cardStatus"
            ) ?: false
        }
        val cardInfo = remember {
            // A null cardInfo stored by the helper comes back as an empty BindCardDataObj.
            navController.previousBackStackEntry?.savedStateHandle?.get<BindCardDataObj>("cardInfo")
                ?: BindCardDataObj()
        }
        val errorMessage = remember {
            navController.previousBackStackEntry?.savedStateHandle?.get<String>(
                "errorMessage"
            )
        }
        // Success returns to the payment method screen and failure to the add payment screen;
        // inclusive = false keeps that target on the stack.
        val navigateBack: () -> Unit = {
            val popped =
                if (cardStatus) {
                    navController.popBackStack(
                        route = GlobalExpressScreen.PAYMENT_METHOD.route,
                        inclusive = false
                    )
                } else {
                    navController.popBackStack(
                        route = GlobalExpressScreen.ADD_PAYMENT.route,
                        inclusive = false
                    )
                }
            if (!popped) {
                // popBackStack returns false when the target route is not on the back stack, so
                // this falls back to a plain up navigation.
                navController.navigateUp()
            }
        }
        BindCardResultScreen(
            cardInfo = cardInfo,
            isSuccess = cardStatus,
            failMessage = errorMessage,
            onCloseClick = navigateBack
        )
    }
}

/**
 * Navigates to the Bind Card Result screen, passing the result through the current entry's saved state.
 */
fun navigateToBindCardResult(
    navController: NavController,
    cardStatus: Boolean,
    cardInfo: BindCardDataObj?,
    errorMessage: String?
) {
    // These writes must precede navigate, because the result screen reads them from the entry that
    // becomes its previous one.
    navController.currentBackStackEntry?.savedStateHandle?.set("cardInfo", cardInfo)
    navController.currentBackStackEntry?.savedStateHandle?.set("cardStatus", cardStatus)
    navController.currentBackStackEntry?.savedStateHandle?.set("errorMessage", errorMessage)

    navController.navigate(GlobalExpressScreen.BIND_CARD_RESULT.route)
}
