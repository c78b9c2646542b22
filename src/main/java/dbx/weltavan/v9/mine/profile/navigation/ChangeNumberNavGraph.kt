/*
 * Hosts a three-screen flow for changing the account phone number: phone entry starts in
 * CHANGE_PHONE mode, moves to OTP verification, and passes the verified phone and OTP to
 * setPasswordCallBack. The country-code picker returns its choice by writing "selectedCountry"
 * into the phone entry's savedStateHandle before navigating up, and the phone screen reads that
 * key from its own entry. Back actions on the phone and OTP screens call titleBarCallBack instead
 * of popping this graph's stack.
 */
package dbx.weltavan.v9.mine.profile.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.compose.navigation.Screen
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.login.internationalRegistration.InternationalRegistrationScreen
import dbx.weltavan.v9.login.verification.OTPVerificationScreen
import dbx.weltavan.v9.login.verification.PhoneVerificationScreen
import dbx.weltavan.v9.login.verification.PhoneVerifyType

/**
 * Caller owns navController and decides what back and set-password mean; this function only wires
 * routes to screens.
 */
@Composable
fun ChangeNumberNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    titleBarCallBack: () -> Unit,
    setPasswordCallBack: (String, String) -> Unit
) {
    // The start route is filled in with the CHANGE_PHONE ordinal so it matches the
    // Screen.PhoneVerification.route pattern registered below.
    NavHost(
        navController = navController,
        startDestination = Screen.PhoneVerification.createRoute(PhoneVerifyType.CHANGE_PHONE.ordinal),
        modifier = modifier
    ) {
        composable(
            route = Screen.PhoneVerification.route,
            arguments = listOf(
                navArgument("phoneVerifyType") {
                    type = NavType.IntType
                    // Used when the route carries no phoneVerifyType, so this destination defaults
                    // to change-phone mode.
                    defaultValue = PhoneVerifyType.CHANGE_PHONE.ordinal
                }
            )
        ) {
            // 從 savedStateHandle 取得 international 選出來的國家
            val selectedCountry = navController.currentBackStackEntry
                ?.savedStateHandle
                ?.get<CountryObj>("selectedCountry")

            // selectedCountry stays null until the picker stores a country, so the screen starts
            // from the account's current country code label.
            PhoneVerificationScreen(
                navigateBack = titleBarCallBack,
                navToOTPVerification = remember(navController) {
                    { verifyType: Int, phone: String, verifyCode: String?, remainOtpCount: String?, _: Boolean, _: Int?, _: String? ->
                        navController.navigate(
                            Screen.OtpVerification.createRoute(
                                verifyType,
                                phone,
                                Screen.OtpRouteOptions(verifyCode, null, remainOtpCount, 1)
                            )
                        )
                    }
                },
                onPhoneNumberChanged = remember { { _: String -> } },
                currentPhoneNumber = WeltaVanApplication.commonBean.account,
                countryCodeLabel = WeltaVanApplication.commonBean.currentCountryCode.toString(),
                onCountryCodeClicked = remember(navController) { { navController.navigate(Screen.International.route) } },
                countryObj = selectedCountry
            )
        }

        composable(
            route = Screen.OtpVerification.route,
            arguments = Screen.OtpVerification.navArguments
        ) {
            // The third string from the OTP screen is dropped; only the phone and OTP code reach
            // setPasswordCallBack.
            OTPVerificationScreen(
                navigateBack = titleBarCallBack,
                navToSetPassword = remember(setPasswordCallBack) { { cellPhone: String, otpPw: String, _: String -> setPasswordCallBack(cellPhone, otpPw) } }
            )
        }

        // 國碼選擇頁路由
        composable(
            route = Screen.International.route
        ) {
            // Back from the picker only pops it, leaving any earlier selectedCountry unchanged.
            InternationalRegistrationScreen(
                navigateBack = remember(navController) { { navController.navigateUp() } },
                onCountryClick = remember(navController) { { item: CountryObj -> navController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("selectedCountry", item)
                    // Popping after the store matters: previousBackStackEntry is still the phone
                    // screen then, so the value lands where that screen reads it.
                    navController.navigateUp() } }
            )
        }
    }
}
