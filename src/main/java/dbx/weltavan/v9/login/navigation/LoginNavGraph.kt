/*
 * Builds the login flow as a nested navigation graph and turns each screen's callbacks into
 * navController calls. Data passes between screens as route arguments built by the
 * Screen.*.createRoute helpers. The one exception is the chosen country, which is handed back
 * through a back stack entry's savedStateHandle under "selectedCountry". Passwords are
 * Base64-encoded on the way into a route and decoded on the verification method screen. Many
 * forward moves use backToHomeOptions, which trims the stack back to the user login screen.
 * Leaving the flow goes through startAutoLogin after a login and finishLoginFlow after
 * registration.
 */
package dbx.weltavan.v9.login.navigation

import android.util.Base64
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navOptions
import dbx.weltavan.v9.base.compose.navigation.Screen
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.login.bound.BoundPhoneScreen
import dbx.weltavan.v9.login.forgot.ForgotPasswordScreen
import dbx.weltavan.v9.login.internationalRegistration.InternationalRegistrationScreen
import dbx.weltavan.v9.login.register.RegisterScreen
import dbx.weltavan.v9.login.register.promo.RegisterPromoCodeScreen
import dbx.weltavan.v9.login.userlogin.UserLoginScreen
import dbx.weltavan.v9.login.verification.OTPVerificationScreen
import dbx.weltavan.v9.login.verification.PhoneVerificationScreen
import dbx.weltavan.v9.login.verification.method.VerificationMethodScreen

/**
 * Used both as the NavHost start destination and as the route of the nested graph, so the host
 * opens the graph, which in turn opens at Screen.UserLogin.
 */
const val LOGIN_ROUTE = "login"

/**
 * popUpTo is not inclusive, so the user login entry stays and everything above it is removed
 * before the new destination is pushed. launchSingleTop stops a second copy of a destination that
 * is already on top. Example: with the stack UserLogin, PhoneVerification, OtpVerification,
 * navigating to BoundPhone with these options leaves UserLogin, BoundPhone.
 */
private val backToHomeOptions = navOptions {
    popUpTo(Screen.UserLogin.route)
    launchSingleTop = true
}

/**
 * When shouldShowVerificationMethod is true the user first lands on the method chooser, which
 * later forwards to OtpVerification with the same phone, type and options. Otherwise the route
 * goes straight to OTP entry. The options default to an empty Screen.OtpRouteOptions.
 */
private fun createOtpNavigationRoute(
    shouldShowVerificationMethod: Boolean,
    phoneVerifyType: Int,
    phone: String,
    options: Screen.OtpRouteOptions = Screen.OtpRouteOptions()
): String {
    return if (shouldShowVerificationMethod) {
        Screen.VerificationMethod.createRoute(phoneVerifyType, phone, options)
    } else {
        Screen.OtpVerification.createRoute(phoneVerifyType, phone, options)
    }
}

/**
 * The verification screens read the password argument as URL-safe Base64, so it is put into the
 * route encoded that way.
 */
private fun encodePassword(password: String?): String? =
    password?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP) }

/**
 * startAutoLogin handles every successful login and the OTP screen's registration success.
 * finishLoginFlow ends the flow after RegisterScreen or the promo code screen. onBackPressed is
 * passed only to the user login screen, the root of the graph.
 */
@Composable
fun LoginNavGraph(
    modifier: Modifier = Modifier,

    navController: NavHostController,

    startAutoLogin: () -> Unit,
    finishLoginFlow: () -> Unit,
    onBackPressed: () -> Unit,

    ) {
    NavHost(
        navController = navController,
        startDestination = LOGIN_ROUTE,
        modifier = modifier,
    ) {
        navigation(startDestination = Screen.UserLogin.route, route = LOGIN_ROUTE) {
            // The user login destination takes no arguments and stays at the bottom of the stack,
            // so every popUpTo in backToHomeOptions lands here.
            composable(Screen.UserLogin.route) {
                // countryObj is read with get from this screen's own entry, where the
                // International screen stores the pick through previousBackStackEntry. get does
                // not remove the value, so it stays set on later recompositions. The password is
                // encoded before it goes into the OTP route.
                UserLoginScreen(
                    onLoginSuccess = startAutoLogin,
                    onBackPressed = onBackPressed,
                    navToPhoneVerification = remember(navController) {
                        { phoneVerifyType ->
                            navController.navigate(
                                Screen.PhoneVerification.createRoute(phoneVerifyType)
                            )
                        }
                    },
                    navToOTPVerification = remember(navController) {
                        { phoneVerifyType, phone, password, shouldShowVerificationMethod ->
                            navController.navigate(
                                createOtpNavigationRoute(
                                    shouldShowVerificationMethod = shouldShowVerificationMethod,
                                    phoneVerifyType = phoneVerifyType,
                                    phone = phone,
                                    options = Screen.OtpRouteOptions(
                                        password = encodePassword(password)
                                    )
                                )
                            )
                        }
                    },
                    onCountryCodeClicked = remember(navController) {
                        { navController.navigate(Screen.International.route) }
                    },
                    countryObj = navController.currentBackStackEntry?.savedStateHandle
                        ?.get<CountryObj>("selectedCountry")
                )
            }

            // The phone verification destination declares its arguments through
            // Screen.PhoneVerification.navArguments, filled by the type passed from the login
            // screen.
            composable(
                route = Screen.PhoneVerification.route,
                arguments = Screen.PhoneVerification.navArguments,
            ) {
                // Going on to OTP pops anything above PhoneVerification without removing
                // PhoneVerification itself, so back from the next screen returns here. The country
                // pick is handed back the same way as on the login screen.
                PhoneVerificationScreen(
                    onLoginSuccess = startAutoLogin,
                    navigateBack = remember(navController) {
                        { navController.navigateUp() }
                    },
                    navToOTPVerification = remember(navController) {
                        { phoneVerifyType, phone, verifyCode, remainOtpCount, shouldShowVerificationMethod, otpChannel, otpEmail ->
                            navController.navigate(
                                createOtpNavigationRoute(
                                    shouldShowVerificationMethod = shouldShowVerificationMethod,
                                    phoneVerifyType = phoneVerifyType,
                                    phone = phone,
                                    options = Screen.OtpRouteOptions(
                                        verifyCode = verifyCode,
                                        remainOtpCount = remainOtpCount,
                                        otpChannel = otpChannel,
                                        otpEmail = otpEmail
                                    )
                                ),
                                NavOptions.Builder()
                                    .setPopUpTo(Screen.PhoneVerification.route, inclusive = false)
                                    .build()
                            )
                        }
                    },
                    onPhoneNumberChanged = remember(navController) {
                        {
                            // backToHomeOptions drops PhoneVerification, so back from BoundPhone
                            // returns to UserLogin.
                            navController.navigate(
                                Screen.BoundPhone.createRoute(it),
                                backToHomeOptions
                            )
                        }
                    },
                    onCountryCodeClicked = remember(navController) {
                        { navController.navigate(Screen.International.route) }
                    },
                    countryObj = navController.currentBackStackEntry?.savedStateHandle
                        ?.get<CountryObj>("selectedCountry")
                )
            }

            // Because both offsets are the full height ({ it }), the screen slides up from below
            // the bottom edge in 300 ms on enter and slides back down in 260 ms when popped.
            composable(
                route = Screen.VerificationMethod.route,
                arguments = Screen.VerificationMethod.navArguments,
                enterTransition = {
                    slideInVertically(
                        initialOffsetY = { it },
                        animationSpec = tween(300)
                    ) + fadeIn(animationSpec = tween(300))
                },
                popExitTransition = {
                    slideOutVertically(
                        targetOffsetY = { it },
                        animationSpec = tween(260)
                    ) + fadeOut(animationSpec = tween(260))
                }
            ) { backStackEntry ->
                val phoneVerifyType =
                    backStackEntry.arguments?.getInt("phoneVerifyType") ?: 0
                // Missing arguments fall back to 0 for the verify type and an empty phone number.
                // The other values stay null.
                val phoneNumber =
                    backStackEntry.arguments?.getString("phoneNumber").orEmpty()
                val initialVerifyCode =
                    backStackEntry.arguments?.getString("verifyCode")
                // This reverses encodePassword. Base64.decode throws IllegalArgumentException if
                // the string is not valid Base64.
                val initialPassword =
                    backStackEntry.arguments?.getString("password")
                        ?.let { encodedPassword ->
                            String(
                                Base64.decode(
                                    encodedPassword,
                                    Base64.URL_SAFE
                                ),
                                Charsets.UTF_8
                            )
                        }
                // remainOtpCount is kept as a String and passed on unchanged.
                val initialRemainOtpCount =
                    backStackEntry.arguments?.getString("remainOtpCount")
                // A missing or non-numeric otpChannel becomes null.
                val initialOtpChannel =
                    backStackEntry.arguments?.getString("otpChannel")?.toIntOrNull()
                val initialOtpEmail =
                    backStackEntry.arguments?.getString("otpEmail")

                // The remember keys include every initial value, so the lambda is rebuilt if any
                // of them changes. Values coming from the screen win over those from the route. An
                // otpChannel of 0 or less counts as unset: a screen value of 0 with a route value
                // of 2 sends 2, while a screen value of 1 sends 1. The password is encoded again
                // for the next route. No nav options are given, so the chooser stays below the OTP
                // screen and navigating up returns to it.
                VerificationMethodScreen(
                    onVerificationMethodClose = remember(navController) {
                        { navController.navigateUp() }
                    },
                    onStartOTPVerification = remember(
                        navController,
                        phoneVerifyType,
                        phoneNumber,
                        initialVerifyCode,
                        initialPassword,
                        initialRemainOtpCount,
                        initialOtpChannel,
                        initialOtpEmail
                    ) {
                        { verifyCode, remainOtpCount, otpChannel, otpEmail ->
                            navController.navigate(
                                Screen.OtpVerification.createRoute(
                                    phoneVerifyType = phoneVerifyType,
                                    phone = phoneNumber,
                                    options = Screen.OtpRouteOptions(
                                        verifyCode = verifyCode ?: initialVerifyCode,
                                        password = encodePassword(initialPassword),
                                        remainOtpCount = remainOtpCount
                                            ?: initialRemainOtpCount,
                                        otpChannel = otpChannel.takeIf { it > 0 }
                                            ?: initialOtpChannel,
                                        otpEmail = otpEmail ?: initialOtpEmail
                                    )
                                )
                            )
                        }
                    }
                )
            }

            // The OTP verification destination can be reached from the login and phone
            // verification screens, the verification method screen, BoundPhone and ForgotPassword.
            composable(
                route = Screen.OtpVerification.route,
                arguments = Screen.OtpVerification.navArguments,
            ) {
                // goBack navigates to UserLogin with backToHomeOptions: popUpTo leaves the
                // existing login entry on top and launchSingleTop reuses it instead of stacking a
                // new one. The forgot password and register moves also clear the stack down to
                // UserLogin before pushing, so their navigateUp returns to login. Both success
                // callbacks run startAutoLogin.
                OTPVerificationScreen(
                    navigateBack = remember(navController) {
                        { navController.navigateUp() }
                    },
                    goBack = remember(navController) {
                        { navController.navigate(Screen.UserLogin.route, backToHomeOptions) }
                    },
                    navToForgetPassword = remember(navController) {
                        { phone, otp, otpChannel, otpEmail ->
                            navController.navigate(
                                Screen.ForgotPassword.createRoute(phone, otp, otpChannel, otpEmail),
                                backToHomeOptions
                            )
                        }
                    },
                    navToRegister = remember(navController) {
                        { phone, otp, verifyCode, otpChannel, otpEmail ->
                            navController.navigate(
                                Screen.Register.createRoute(
                                    phone,
                                    otp,
                                    verifyCode,
                                    otpChannel,
                                    otpEmail
                                ),
                                backToHomeOptions
                            )
                        }
                    },
                    onLoginSuccess = startAutoLogin,
                    onRegisterSuccess = startAutoLogin
                )
            }

            // With backToHomeOptions the OTP screen sits directly above UserLogin, and BoundPhone
            // is removed. Only the encoded password travels in the options.
            composable(Screen.BoundPhone.route, Screen.BoundPhone.navArguments) {
                BoundPhoneScreen(
                    navigateBack = remember(navController) {
                        { navController.navigateUp() }
                    },
                    navToOTPVerification = remember(navController) {
                        { phoneVerifyType, phone, password ->
                            navController.navigate(
                                Screen.OtpVerification.createRoute(
                                    phoneVerifyType = phoneVerifyType,
                                    phone = phone,
                                    options = Screen.OtpRouteOptions(password = encodePassword(password))
                                ),
                                backToHomeOptions
                            )
                        }
                    },
                    onLoginSuccess = startAutoLogin
                )
            }

            // This destination is entered only from the OTP screen with backToHomeOptions, so
            // backToHome's navigateUp returns to UserLogin. Going on to OTP again trims the stack
            // the same way, carrying only the channel and email besides phone and type.
            composable(Screen.ForgotPassword.route, Screen.ForgotPassword.navArguments) {
                ForgotPasswordScreen(
                    backToHome = remember(navController) {
                        { navController.navigateUp() }
                    },
                    navToOTPVerification = remember(navController) {
                        { phoneVerifyType, phone, otpChannel, otpEmail ->
                            navController.navigate(
                                Screen.OtpVerification.createRoute(
                                    phoneVerifyType = phoneVerifyType,
                                    phone = phone,
                                    options = Screen.OtpRouteOptions(
                                        otpChannel = otpChannel,
                                        otpEmail = otpEmail
                                    )
                                ),
                                backToHomeOptions
                            )
                        }
                    },
                )
            }

            // Like ForgotPassword, this is entered only with backToHomeOptions, so navigateUp goes
            // to UserLogin. The promo code screen is pushed on top with no options.
            composable(Screen.Register.route, Screen.Register.navArguments) {
                RegisterScreen(
                    backToHome = remember(navController) {
                        { navController.navigateUp() }
                    },
                    onRegisterSuccess = finishLoginFlow,
                    navToPromoCode = remember(navController) {
                        { navController.navigate(Screen.RegisterPromoCode.route) }
                    }
                )
            }

            // The promo code screen gets no back callback. Its only exit is finishLoginFlow.
            composable(Screen.RegisterPromoCode.route) {
                RegisterPromoCodeScreen(
                    navToMainPage = finishLoginFlow
                )
            }

            // The picked country is written into the entry that opened this screen, the login or
            // phone verification screen, and read there from its current entry once this screen is
            // popped.
            composable(Screen.International.route) {
                InternationalRegistrationScreen(
                    navigateBack = remember(navController) {
                        { navController.navigateUp() }
                    },
                    onCountryClick = remember(navController) {
                        { country ->
                            navController.previousBackStackEntry
                                ?.savedStateHandle
                                ?.set("selectedCountry", country)
                            // The set call has to run first, because after the pop
                            // previousBackStackEntry no longer refers to the screen that opened
                            // the picker.
                            navController.navigateUp()
                        }
                    }
                )
            }
        }
    }
}
