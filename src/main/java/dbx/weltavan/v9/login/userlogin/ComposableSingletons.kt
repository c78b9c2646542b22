/*
 * Defines fixed composable lambdas: a 44 dp Google icon, a UserLoginBody filled with sample values
 * and no-op callbacks, and a Surface that hosts that body. Top-level values in one file are set in
 * source order, so the body lambda must stay declared above the Surface lambda that uses it.
 */
package dbx.weltavan.v9.login.userlogin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R

val googleIconContent: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_btn_google),
        contentDescription = "透過 Google 帳號登入",
        modifier = Modifier.size(44.dp)
    )
}

/**
 * The phone, calling code and limits are fixed samples, and every callback does nothing, so input
 * here changes no state.
 */
val userLoginBodyContent: @Composable () -> Unit = {
    UserLoginBody(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        appBarTitle = "091234567890",
        isTryToTryGetVerificationCodeAgain = true,
        callingCode = "886",
        firebaseReCaptchaId = "",
        backArrowClick = {},
        toLimitedLoginPage = {},
        limitedLoginButtonText = "1234",
        nextStepVerificationCodeLength = 6,
        maxPhoneLength = 11,
        isCountryCodeChooserDialogShown = true,
        updatePhone = {},
        onCountryCodeChooserDialogChanged = {},
        updateNextStepVerificationCode = {},
        hideSoftInput = {},
        onPrevButtonClicked = {},
        onNextButtonClicked = {}
    )
}

/**
 * Reads userLoginBodyContent when it is set, so moving this above that declaration would pass a
 * null lambda.
 */
val userLoginSurfaceContent: @Composable () -> Unit = {
    Surface(content = userLoginBodyContent)
}
