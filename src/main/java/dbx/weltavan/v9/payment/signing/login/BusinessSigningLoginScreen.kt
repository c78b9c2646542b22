/*
 * Shows the business signing login form: a tax ID field, an employee ID field, a remember-me
 * checkbox and a more-info link, with a login button pinned to the bottom bar.
 * BusinessSigningLoginScreen reads uiState and loadingState from BusinessSigningLoginViewModel and
 * passes values and callbacks down to the stateless BusinessSigningLoginBody. User edits, focus
 * changes and taps go back up to the view model. Navigation to factor 2 or factor 3 is driven by
 * flags in uiState rather than called directly, and an Error loading state brings up a failure
 * bottom sheet.
 */
package dbx.weltavan.v9.payment.signing.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBusinessLoginViewed
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.ServiceContactText
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.util.ApiLoadingState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun BusinessSigningLoginScreen(
    modifier: Modifier = Modifier,
    model: BusinessSigningLoginViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onClickMoreInfo: (String) -> Unit,
    goToFactor2: () -> Unit,
    goToFactor3: () -> Unit
) {
    // collectAsState recomposes the screen whenever the view model emits a new form state, so the
    // fields, error flags and the button's enabled check stay current.
    val uiState by model.uiState.collectAsState()
    // Drives both the progress dialog and the error sheet in the when block at the end.
    val loadingState by model.loadingState.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded. It starts
    // hidden, so nothing shows until the Error effect below opens it.
    val sheetError = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val focusMgr = LocalFocusManager.current

    val context = LocalContext.current

    // Keyed on Unit, so it runs once when the screen enters composition, not on every
    // recomposition. The view model loads its data before the view event is reported.
    LaunchedEffect(Unit) {
        model.initData()

        setMixpanelEventForBusinessLoginViewed()
    }

    // The effect restarts only when the flag's value changes. The callback runs only when the flag
    // is true, so a change back to false never navigates.
    LaunchedEffect(uiState.goToFactor2) {
        if (uiState.goToFactor2) {
            goToFactor2()
        }
    }

    // Same pattern as the factor 2 effect, using a separate flag so the view model can pick either
    // route.
    LaunchedEffect(uiState.goToFactor3) {
        if (uiState.goToFactor3) {
            goToFactor3()
        }
    }

    // Keyed on loadingState, so the sheet is opened each time a new state arrives that is an
    // Error. The ConfirmBottomSheet below is only composed while that state holds.
    LaunchedEffect(loadingState) {
        if (loadingState is ApiLoadingState.Error) {
            sheetError.forceShow()
        }
    }

    // Intercepts system back and sends it to the same onNavigateUp used by the toolbar back arrow,
    // so both exits behave the same way.
    BackHandler {
        onNavigateUp()
    }

    // safeDrawingPadding keeps the bar and the form clear of system bars, cutouts and the
    // keyboard.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(R.string.business_login_title_login),
                showBack = true,
                onBack = onNavigateUp
            )
        },
        bottomBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FullWidthDivider()

                // enabled is worked out during composition by calling the view model. It is
                // checked again on each recomposition, for example after a field update changes
                // uiState.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(R.string.login_button_login),
                    enabled = model.checkConfirmBtnIsEnable(),
                    onClick = {
                        model.clickToLogin(context)

                        focusMgr.clearFocus()
                    }
                )
            }
        }
    ) { innerPadding ->
        BusinessSigningLoginBody(
            modifier = Modifier.padding(innerPadding),
            taxId = uiState.taxId,
            employeeId = uiState.employeeId,
            rememberIt = uiState.isRememberIt,
            showTaxIdErrorMsg = uiState.isShowTaxIdErrorMsg,
            showEmployeeIdErrorMsg = uiState.isShowEmployeeIdErrorMsg,
            onTaxIdChange = { model.updateTaxId(it) },
            onEmployeeIdChange = { model.updateEmployeeId(it) },
            onResetTaxIdError = { model.resetTaxIdErrorStatus() },
            onResetEmployeeIdError = { model.resetEmployeeIdErrorStatus() },
            onRememberChange = model::updateRememberDataStatus,
            onMoreInfoClick = { model.onClickMoreInfo()?.let(onClickMoreInfo) }
        )
    }

    // While Loading, only the progress dialog is added. While Error, only the sheet is added. Any
    // other state adds nothing on top of the Scaffold.
    when (loadingState) {
        is ApiLoadingState.Loading -> {
            ProgressDialog()
        }

        is ApiLoadingState.Error -> {
            // hide() is a suspend function, so both the confirm button and a dismiss start it in
            // the remembered coroutine scope instead of calling it inline.
            ConfirmBottomSheet(
                sheetState = sheetError,
                title = stringResource(R.string.login_alertTitle_loginFail),
                description = stringResource(R.string.business_login_error_content),
                onConfirmBtnClicked = {
                    coroutineScope.launch { sheetError.hide() }
                },
                confirmBtnTitle = stringResource(R.string.alert_button_IKnow),
                onHide = {
                    coroutineScope.launch { sheetError.hide() }
                }
            )
        }

        else -> {}
    }
}

/**
 * Holds no state of its own. Every value comes in as a parameter and every change goes out through
 * a callback, which lets the screen or a preview drive it.
 */
@Composable
fun BusinessSigningLoginBody(
    modifier: Modifier = Modifier,
    taxId: String?,
    employeeId: String?,
    rememberIt: Boolean,
    showTaxIdErrorMsg: Boolean,
    showEmployeeIdErrorMsg: Boolean,
    onTaxIdChange: (String) -> Unit,
    onEmployeeIdChange: (String) -> Unit,
    onResetTaxIdError: () -> Unit,
    onResetEmployeeIdError: () -> Unit,
    onRememberChange: (Boolean) -> Unit,
    onMoreInfoClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null taxId is shown as an empty field. Focusing the field calls onResetTaxIdError, so
        // the error message clears once the user goes back to fix the input.
        NormalInputField(
            modifier = Modifier,
            value = taxId ?: "",
            placeholder = stringResource(R.string.business_login_placeholder_tax_id_number),
            label = stringResource(R.string.pay_cell_taxIdNumber),
            focusedLabel = stringResource(R.string.business_login_placeholder_tax_id_number),
            isError = showTaxIdErrorMsg,
            errorMsg = stringResource(R.string.business_login_error_tax_id_number),
            keyboardType = KeyboardType.Number,
            onValueChanged = { onTaxIdChange(it) },
            onFocus = { onResetTaxIdError() }
        )

        // Uses a text keyboard, unlike the number keyboard for tax ID. Its error flag is reset on
        // focus in the same way.
        NormalInputField(
            modifier = Modifier
                .padding(top = 16.dp),
            value = employeeId ?: "",
            placeholder = stringResource(R.string.business_login_placeholder_employee_number),
            label = stringResource(R.string.pay_cell_employeeNumber),
            focusedLabel = stringResource(R.string.business_login_placeholder_employee_number),
            isError = showEmployeeIdErrorMsg,
            errorMsg = stringResource(R.string.business_login_error_employee_number),
            keyboardType = KeyboardType.Text,
            onValueChanged = { onEmployeeIdChange(it) },
            onFocus = { onResetEmployeeIdError() }
        )

        RememberInformationCheckBox(
            modifier = Modifier.padding(top = 16.dp),
            checked = rememberIt,
            onCheckedChange = { onRememberChange(it) }
        )

        // descText is the intro string followed by the link string. spanText passes that same link
        // string so the component can style it and make the trailing part clickable, for example
        // "More info " plus "here".
        ServiceContactText(
            modifier = Modifier.padding(top = 16.dp),
            descText = stringResource(R.string.business_login_more_info) +
                    stringResource(R.string.business_login_more_info_link),
            color = gray50,
            spanText = stringResource(R.string.business_login_more_info_link),
            spanStyle = SpanStyle(
                color = primaryBlue,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline
            ),
            onSpannedTextClicked = { onMoreInfoClick() }
        )
    }
}

/**
 * The label text is a second tap target for the checkbox. Both report the new checked value
 * through onCheckedChange.
 */
@Composable
private fun RememberInformationCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Remembered so the same interaction source lives across recompositions of the label's
    // clickable.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Fixed at 24dp so it lines up with the label next to it in the row.
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.size(24.dp)
        )
        // A tap on the label sends !checked, so tapping while unchecked reports true. indication =
        // null means the label shows no ripple.
        Text(
            stringResource(R.string.business_login_remeber_tax_id_number_and_employee_number),
            modifier = Modifier
                .padding(start = 2.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onCheckedChange(!checked) }
                ),
            color = gray600,
            style = myTypography.caption1
        )
    }
}


@Composable
@Preview
fun BusinessSigningLoginScreenPreview() {
    Surface(color = white) {
    }
}
