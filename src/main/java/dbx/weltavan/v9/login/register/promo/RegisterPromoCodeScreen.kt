package dbx.weltavan.v9.login.register.promo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterLogin
import dbx.weltavan.v9.base.compose.components.BottomTowButton
import dbx.weltavan.v9.base.compose.components.DescText
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.util.LoadApiState
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast

@Composable
fun RegisterPromoCodeScreen(
    modifier: Modifier = Modifier,
    model: RegisterPromoCodeViewModel = koinViewModel(),
    navToMainPage: () -> Unit
) {

    val uiState by model.uiState.collectAsState()
    val loadApiState by model.loadApiState.collectAsState()
    val context = LocalContext.current
    val manager = LocalFocusManager.current
    val toast = remember { mutableStateOf(WeltaVanV9Toast()) }

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {}
    ) { paddingValue ->

        RegisterPromoCodeBody(
            Modifier
                .padding(paddingValue)
                .padding(16.dp),
            promoCode = model.promoCode,
            onPromoCodeChanged = model::updatePromoCode,
            promoCodeError = uiState.isPromoCodeError,
            errorMsg = uiState.promoCodeErrorMsg,
            confirmEnabled = model.promoCode.isNotEmpty(),
            onConfirmBtnClicked = {
                manager.clearFocus()
                model.addPromoCode()
            },
            onSecondBtnClicked = {
                manager.clearFocus()
                setMixpanelEventForRegisterLogin()
                model.startLoading()
                navToMainPage()
            }
        )
    }

    when (loadApiState) {
        is LoadApiState.Error -> {
            model.resetLoadingState()
        }

        LoadApiState.Loading -> {
            ProgressDialog()
        }

        LoadApiState.Success -> {
            val successMsg = stringResource(R.string.coupon_title_success)
            LaunchedEffect(Unit) {
                toast.value.showToast(context, successMsg)
                navToMainPage()
            }
        }

        else -> {

        }
    }

    // Back navigation is not intercepted on this screen
    BackHandler(enabled = false) {}

}

@Composable
fun RegisterPromoCodeBody(
    modifier: Modifier = Modifier,
    promoCode: String,
    onPromoCodeChanged: (String) -> Unit,
    promoCodeError: Boolean,
    errorMsg: String,
    confirmEnabled: Boolean,
    onConfirmBtnClicked: () -> Unit,
    onSecondBtnClicked: () -> Unit
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NormalInputField(
            value = promoCode,
            label = stringResource(R.string.coupon_input_label),
            placeholder = stringResource(R.string.coupon_input_placeholder),
            isError = promoCodeError,
            errorMsg = errorMsg,
            keyboardType = KeyboardType.Text,
            singleLine = true,
            onValueChanged = onPromoCodeChanged,
        )

        DescText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.coupon_title_tips),
        )

        Spacer(modifier = Modifier.weight(1f))

        BottomTowButton(
            modifier = Modifier.fillMaxWidth(),
            primaryBtnTitle = stringResource(R.string.common_alert_button_send),
            enabled = confirmEnabled,
            onPrimaryBtnClicked = onConfirmBtnClicked,
            secondBtnTitle = stringResource(R.string.coupon_btn_skip),
            secondEnabled = true,
            onSecondBtnClicked = onSecondBtnClicked
        )
    }

}

@Preview(
    showBackground = true,
    widthDp = 360,
    heightDp = 780
)
@Composable
fun RegisterPromoCodeScreenPreview() {
    ComposeTheme {
        RegisterPromoCodeScreen(
            navToMainPage = {}
        )
    }
}
