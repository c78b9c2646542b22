package dbx.weltavan.v9.login.verification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar

// Top bar of the phone verification preview, with a back button that does nothing
internal val phoneVerificationTopBar: @Composable () -> Unit =
    {
        WhiteTopAppBar(text = "註冊會員", showBackButton = true, onBackPressed = {})
    }

// Scaffold content of the phone verification preview, filled with sample data
internal val phoneVerificationContent: @Composable (PaddingValues) -> Unit =
    { innerPadding ->
        PhoneVerificationBody(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp),
            phone = "0909090909",
            countryCode = "",
            keyboardActive = true,
            errorText = "請輸正",
            onKeyBoardVisible = {},
            lastType = PhoneVerifyType.REGISTER,
            newType = PhoneVerifyType.REGISTER,
            callFromRegister = true,
            onBlocking = {},
        )
    }

// Full-screen preview of the phone verification screen
internal val phoneVerificationPreview: @Composable () -> Unit =
    {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = phoneVerificationTopBar,
            content = phoneVerificationContent,
        )
    }
