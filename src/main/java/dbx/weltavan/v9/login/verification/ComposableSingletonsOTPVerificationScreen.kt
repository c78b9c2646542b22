package dbx.weltavan.v9.login.verification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar

// Top bar of the OTP input preview, with a back button that does nothing
internal val otpVerificationTopBar: @Composable () -> Unit =
    {
        WhiteTopAppBar(text = "輸入驗證碼", showBackButton = true, onBackPressed = {})
    }

// Scaffold content of the OTP input preview, filled with sample data
internal val otpVerificationContent: @Composable (PaddingValues) -> Unit =
    { innerPadding ->
        InputOTPBody(modifier = Modifier
            .padding(innerPadding)
            .padding(16.dp),
            timer = "123456",
            otpType = OTPType.PHONE_VERIFY,
            show = true,
            inputOTP = {},
            onOTPFinished = {},
            type = PhoneVerifyType.REGISTER,
            keyboardActive = true,
            onKeyboardVisible = {},
            isBlocked = false,
            isResending = false,
            onBlockFinished = {},
            resend = {},
            resendEnableAt = 22,
            countryCode = "886",
            phone = "0900000000",
            errorMessage = null,
            filter = "",)
    }

// Full-screen preview of the OTP input screen
internal val otpVerificationPreview: @Composable () -> Unit =
    {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = otpVerificationTopBar,
            content = otpVerificationContent,
        )
    }
