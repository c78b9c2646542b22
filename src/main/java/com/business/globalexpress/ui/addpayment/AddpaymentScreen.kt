/*
 * Shows the screen for adding a payment method, with a loading dialog, an empty view or a list of
 * payment methods, depending on the ViewModel's uiState. Three one-time effects drive it: incoming
 * intent URIs go to AddPaymentIntentUriHandler, the card list is fetched once, and ViewModel
 * events go to AddPaymentEventHandler. The event handler gets the activity launcher, the sheet
 * state and the shared bottomSheetData holder, so it can start activities and pick which confirm
 * sheet to show. createBottomSheetConfigByType turns a sheet type into that sheet's texts and
 * callbacks, most of which close the sheet through viewModel.hideSheet().
 */
package com.business.globalexpress.ui.addpayment

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.bottomsheet.BaseConfirmBottomSheetConfig
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.common.ListEmptyView
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray700
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj
import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardObj
import com.weltavan.appapi.utils.NetworkErrorType
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.ProgressDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.compose.koinViewModel

/**
 * 新增付款方式頁面
 */

@Composable
fun AddPaymentMethodScreen(
    modifier: Modifier = Modifier,
    viewModel: AddPaymentViewModel = koinViewModel(),
    intentUri: MutableStateFlow<Uri?>,
    onBackClick: () -> Unit,
    onItemClick: (url: String) -> Unit,
    onBindCard: (Boolean, BindCardDataObj?, String?) -> Unit
) {

    // Collected as Compose state, so the Scaffold content recomposes whenever the ViewModel emits
    // a new uiState; it is read through .value below.
    val uiState = viewModel.uiState.collectAsState()
    // Holds the config of the confirm sheet to draw; null means no sheet is composed at all. The
    // event handler writes it, and remember keeps it across recompositions.
    val bottomSheetData = remember {
        mutableStateOf<BaseConfirmBottomSheetConfig?>(null)
    }
    // Starts hidden so that composing a sheet config does not by itself show anything until the
    // sheet state is changed.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val context = LocalContext.current

    // The Unit key makes this collector start once per entry into composition. filterNotNull skips
    // null URIs, and collectLatest cancels the handling of an older URI if a newer one arrives
    // first.
    LaunchedEffect(key1 = Unit) {
        intentUri.asStateFlow().filterNotNull().collectLatest {
            // A new handler is built for each URI and is also given the same intentUri flow it was
            // read from.
            AddPaymentIntentUriHandler(viewModel, intentUri)(it)
        }
    }

    // Runs only on first composition, not on recomposition, so the list is fetched once per visit
    // to the screen.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchCreditCardList()
    }

    // The launcher must be registered during composition, so it is created here and handed to the
    // event handler, which launches activities through it.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_OK (-1) triggers an automatic bind and the BOUND_PAYMENT_SUCCESS_RESULT code
            // (1) leaves the screen. Any other code, such as RESULT_CANCELED (0), does nothing.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.autoBindCard()
            } else if (it.resultCode == BOUND_PAYMENT_SUCCESS_RESULT) {
                onBackClick()
            }
        }

    // Events are collected once for the screen's lifetime. collectLatest cancels the handling of
    // an earlier event if that handling is still suspended when a new event arrives.
    LaunchedEffect(key1 = Unit) {
        viewModel.eventFlow.collectLatest {
            AddPaymentEventHandler(launcher, viewModel, context, sheetState, onBindCard, onBackClick, bottomSheetData)(it)
        }
    }

    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(id = R.string.globalexpress_add_payment_title),
                onNavigationClick = onBackClick
            )
        },
        content = { innerPadding ->
            val paymentMethodList = uiState.value.paymentMethodList
            if (uiState.value.isLoading) {
                // Loading takes priority, so the list is hidden while loading even if an older
                // list is still present.
                ProgressDialog()
            } else if (paymentMethodList.isNullOrEmpty()) {
                // A null or empty list both show this view. It ignores innerPadding and uses a
                // fixed 126dp top offset instead.
                ListEmptyView(
                    modifier = Modifier.padding(top = 126.dp),
                    image = R.drawable.globalexpress_add_payment_error_image,
                    title = R.string.globalexpress_add_payment_empty_view_title,
                    subtitle = R.string.globalexpress_add_payment_empty_view_content,
                    align = TextAlign.Center
                )
            } else {
                // The caller's modifier applies only to this list, not to the Scaffold or the
                // empty view.
                LazyColumn(
                    modifier = modifier
                        .padding(innerPadding)
                        .navigationBarsPadding()
                        .fillMaxSize()
                        .background(Color.White),
                    contentPadding = PaddingValues(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // This empty leading item has zero height, but spacedBy still adds a 12dp gap
                    // after it. So the first card sits 24dp from the top: 12dp content padding
                    // plus 12dp spacing.
                    item { }
                    // A content object is built per index and then invoked with the item scope and
                    // that index.
                    items(paymentMethodList.size) { index ->
                        AddPaymentItemContent(paymentMethodList, viewModel, context, onItemClick)(this, index)
                    }
                }
            }
        }
    )

    // The sheet is composed only while a config is set. Whether it is visible is still governed by
    // sheetState.
    bottomSheetData.value?.let {
        ConfirmBottomSheet(
            sheetState = sheetState,
            title = it.title,
            message = it.desc,
            onCloseBtnClicked = it.onCloseBtnClicked,
            confirmBtnTitle = it.confirmBtnTitle,
            onConfirmBtnClicked = it.onConfirmBtnClicked,
            cancelBtnTitle = it.cancelBtnTitle,
            cancelEnabled = it.cancelBtnEnable,
            onCancelBtnClicked = it.onCancelBtnClicked
        )
    }
}

/**
 * Builds the confirm-sheet settings for one sheet type. Strings are resolved through the given
 * context, so it needs no composition. Because the when has no else branch and is used as an
 * expression, every AddPaymentBottomSheetType value must have a branch here.
 */
fun createBottomSheetConfigByType(
    type: AddPaymentBottomSheetType,
    viewModel: AddPaymentViewModel,
    onBackClick: () -> Unit = {},
    netWorkErrorCode: Int? = null,
    networkErrorType: NetworkErrorType? = null,
    apiMessage: String? = null,
    context: Context,
): BaseConfirmBottomSheetConfig {
    return when (type) {
        AddPaymentBottomSheetType.NetWorkErrorSheetAddPayment -> {
            // A code suffix is added only when an error code is given; it is appended to the
            // message below.
            val errorCode = netWorkErrorCode?.let {
                context.getString(R.string.globalexpress_common_network_error_code, it)
            }

            // Only NETWORK_ERROR uses the text that takes the code as a format argument; every
            // other type, including null, uses the generic failure text. For example, code 500
            // with a non-network type gives the generic text followed by the formatted code line.
            val message = (if (networkErrorType == NetworkErrorType.NETWORK_ERROR) {
                context.getString(
                    R.string.globalexpress_common_network_error,
                    netWorkErrorCode
                )
            } else {
                context.getString(R.string.globalexpress_common_result_error_dedicated)
            }) + (errorCode ?: "")

            // Confirm runs onBackClick, which defaults to a no-op; close only hides the sheet, and
            // the cancel button is turned off.
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_common_alertTitle_notify),
                desc = message,
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_common_confirm),
                onConfirmBtnClicked = onBackClick,
                cancelBtnEnable = false
            )
        }

        // Shows the server message when there is one, and falls back to the generic failure text
        // when apiMessage is null.
        AddPaymentBottomSheetType.NotifySheetAddPayment -> {
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_common_alertTitle_notify),
                desc = apiMessage ?: context.getString(R.string.globalexpress_common_result_error_dedicated),
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_common_confirm),
                onConfirmBtnClicked = {
                    viewModel.hideSheet()
                },
                cancelBtnEnable = false
            )
        }

        AddPaymentBottomSheetType.LinePayErrorSheetAddPayment -> {
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_common_alertTitle_notify),
                desc = context.getString(R.string.globalexpress_add_payment_line_pay_authorized_fail),
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_common_confirm),
                onConfirmBtnClicked = {
                    viewModel.hideSheet()
                },
                cancelBtnTitle = context.getString(R.string.globalexpress_common_cancel)
            )
        }

        // Neither a cancel title nor cancelBtnEnable is passed here, so the cancel button follows
        // the config's own defaults.
        AddPaymentBottomSheetType.EasyWalletErrorSheetAddPayment -> {
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_common_alertTitle_notify),
                desc = context.getString(R.string.globalexpress_add_payment_easy_wallet_authorized_fail),
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_common_confirm),
                onConfirmBtnClicked = {
                    viewModel.hideSheet()
                }
            )
        }

        // Confirm opens the Play Store but does not hide the sheet, so the sheet stays in place
        // when the user returns.
        AddPaymentBottomSheetType.ShowLineNotInstallSheetAddPayment -> {
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_add_payment_line_pay_bottom_sheet_title),
                desc = context.getString(R.string.globalexpress_add_payment_line_pay_bottom_sheet_content),
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_add_payment_line_pay_go_to_google_play),
                onConfirmBtnClicked = {
                    viewModel.launchPlayStore(context)
                },
                cancelBtnTitle = context.getString(R.string.globalexpress_common_cancel),
                onCancelBtnClicked = {
                    viewModel.hideSheet()
                }
            )
        }

        // A single acknowledgement button; both close and confirm just hide the sheet.
        AddPaymentBottomSheetType.ShowCardApplyingSheetAddPayment -> {
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_co_branded_card_applying),
                desc = context.getString(R.string.globalexpress_co_branded_card_already_applied_have_to_wait_hint),
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_common_button_i_known),
                onConfirmBtnClicked = {
                    viewModel.hideSheet()
                },
                cancelBtnEnable = false
            )
        }

        AddPaymentBottomSheetType.ShowUnactivatedCardSheetAddPayment -> {
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_sinopac_not_use_title),
                desc = context.getString(R.string.globalexpress_sinopac_card_not_use_content),
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_common_button_i_known),
                onConfirmBtnClicked = {
                    viewModel.hideSheet()
                },
                cancelBtnEnable = false
            )
        }

        // Confirm first asks the ViewModel to open the OTP page and then hides the sheet; cancel
        // and close only hide it.
        AddPaymentBottomSheetType.BindCardSheetAddPayment -> {
            BaseConfirmBottomSheetConfig(
                title = context.getString(R.string.globalexpress_payment_adding_alert_title_sinopac),
                desc = context.getString(R.string.globalexpress_payment_adding_alert_content_sinopac),
                onCloseBtnClicked = { viewModel.hideSheet() },
                confirmBtnTitle = context.getString(R.string.globalexpress_payment_adding_alert_button_binding),
                onConfirmBtnClicked = {
                    viewModel.notifyLaunchSinoPacOTPPage()
                    viewModel.hideSheet()
                },
                cancelBtnTitle = context.getString(R.string.globalexpress_common_cancel),
                onCancelBtnClicked = {
                    viewModel.hideSheet()
                }
            )
        }
    }
}

/**
 * Draws one payment method row. A method counts as enabled only when isEnable is exactly true, so
 * null is treated like false. Disabled rows are drawn at 30% opacity, cannot be clicked, and show
 * the "bound" text in place of their subtitle.
 */
@Composable
fun AddPaymentMethodCard(
    modifier: Modifier = Modifier,
    item: LinkCreditCardObj,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .alpha(if (item.isEnable == true) 1f else 0.3f)
            .then(
                if (item.isEnable == true) Modifier.clickable {
                    onClick()
                } else {
                    Modifier
                }
            ),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, gray250),
        elevation = 0.dp
    ) {
        Row(modifier = Modifier
            .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so it has no content description.
            AsyncImage(
                model = item.icon,
                null,
                modifier = Modifier
                    .size(40.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1 takes the remaining row width, which keeps the optional trailing icon at
            // the end.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Text(
                    text = item.title ?: "",
                    color = Color.Black,
                    style = body_1
                )
                // An enabled item shows its subtitle, or an empty string if there is none; a
                // disabled item always shows the bound string.
                Text(
                    text = if (item.isEnable == true) item.subTitle
                        ?: "" else stringResource(R.string.globalexpress_add_payment_bound),
                    color = gray700,
                    style = body_3
                )
            }
            // The 48dp trailing icon is drawn only when isCommand is exactly true.
            if (item.isCommand == true) {
                AsyncImage(
                    model = item.commandIconUrl,
                    null,
                    modifier = Modifier
                        .size(48.dp)
                )
            }
        }
    }
}

/**
 * Result code checked by the launcher callback. The value 1 is distinct from RESULT_OK (-1) and
 * RESULT_CANCELED (0), so it cannot be mistaken for either.
 */
const val BOUND_PAYMENT_SUCCESS_RESULT = 1
