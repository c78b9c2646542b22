/*
 * Builds the delivery information step, where the user fills in a recipient card and a sender card
 * before moving on to order confirmation. The public DeliveryInfoScreen owns the view model, two
 * modal sheets, the contact picker and the permission request. It passes plain state and callbacks
 * into a private stateless overload of the same name, which lays out two DeliveryInfoCard
 * instances above a bottom-pinned next button. A remembered deliverType records which card the
 * user last acted on, and the sheet, picker and focus handlers read it to route their result to
 * that side. View model state flows back through uiState, and effects keyed on it forward the
 * confirm request to the caller and trigger navigation.
 */
package com.business.globalexpress.ui.screen.deliveryinfo

import androidx.compose.material.ExperimentalMaterialApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.onSizeChanged
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.launch

import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventMemberInformationInsert
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventServiceDescriptionViewed
import com.business.globalexpress.data.local.GlobalExpressAPIErrorCode
import com.business.globalexpress.data.model.api.api_obj.MemberInfoObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.bottomsheet.BottomDialog
import com.business.globalexpress.ui.components.bottomsheet.BottomDialogOption
import com.business.globalexpress.ui.components.bottomsheet.NoteRemindBottomSheet
import com.business.globalexpress.ui.components.common.AddressView
import com.business.globalexpress.ui.components.common.PermissionType
import com.business.globalexpress.ui.components.common.RequestPermission
import com.business.globalexpress.ui.components.common.ServiceDetailButton
import com.business.globalexpress.ui.components.delivery.DeliveryTextFiledContent
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.screen.QuotationErrorMessage
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.white
import com.business.globalexpress.ui.theme.subtitle_2
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import com.weltavan.compose.ui.components.common.TitleTextWithBadge

/**
 * Stateful entry point: it reads DeliveryInfoUiState from the view model and turns its changes
 * into side effects, while user actions go back to the view model or to the caller's callbacks.
 * memberInfoObj supplies the name and account used by the import-member option, and
 * onSaveConfirmRequest receives each new confirm request taken from the state.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
fun DeliveryInfoScreen(
    modifier: Modifier = Modifier,
    viewModel: DeliveryInfoViewModel = koinViewModel(),
    memberInfoObj: MemberInfoObj,
    onNavigateUp: () -> Unit,
    onOrderConfirm: () -> Unit,
    onRequestQuote: () -> Unit,
    onServiceDetailClick: () -> Unit,
    onSaveConfirmRequest: (ConfirmRequest) -> Unit,
    enableServiceDetail: Boolean = true
) {
    val uiState by viewModel.uiState.collectAsState()
    // Serves as the requestKey for RequestPermission. Null means no request is pending, and each
    // tap on the contacts option bumps it (null to 1, 1 to 2), so a repeated tap still produces a
    // new key value.
    var permissionRequestCount by remember { mutableStateOf<Int?>(null) }
    // Which card, recipient or sender, the open sheet, the contact picker or the note reminder
    // belongs to. It stays null until the user first taps a member-info link or a note field, and
    // every handler below does nothing while it is null.
    var deliverType by remember { mutableStateOf<DeliverType?>(null) }

    val coroutineScope = rememberCoroutineScope()
    // Sheet offering the two import options; skipHalfExpanded makes show() go straight to fully
    // expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Separate sheet for the note reminder, so it can be shown and observed independently of the
    // import sheet.
    val noteRemindBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val localFocusManager = LocalFocusManager.current

    // Runs once when the screen enters composition: it sets the initial enabled state of the next
    // button and the initial note-reminder flag before any user input.
    LaunchedEffect (Unit) {
        viewModel.checkEnableNextButton()
        viewModel.setInitIsShowNotedRemind()
    }

    val pickContactLabel = stringResource(R.string.globalexpress_deliveryInfo_option_import_member)
    val pickContactFromLabel = stringResource(R.string.globalexpress_deliveryInfo_option_import_contact)
    val optionTitle = stringResource(R.string.globalexpress_deliveryInfo_option_title)
    // Option titles double as identifiers: onOptionClick below matches the clicked label against
    // these same two strings to choose the action.
    val options = listOf(
        BottomDialogOption(
            iconRes = R.drawable.globalexpress_icon_people,
            title = pickContactLabel,
            isDestructive = false
        ),
        BottomDialogOption(
            iconRes = R.drawable.globalexpress_icon_address_book,
            title = pickContactFromLabel,
            isDestructive = false
        )
    )

    // One requester per card, handed down to that card's note field so focus can be returned to it
    // after the reminder sheet closes.
    val getterFocusRequester = remember { FocusRequester() }
    val senderFocusRequester = remember { FocusRequester() }

    // on bottom sheet hidden
    LaunchedEffect(noteRemindBottomSheetState.isVisible) {
        // This also runs at first composition, when the sheet is hidden and deliverType is still
        // null, so nothing is focused then. After onDeliverTypeSelected clears focus and shows the
        // sheet, hiding the sheet lands here and moves focus back to the note field of the card
        // that opened it.
        if (!noteRemindBottomSheetState.isVisible) {
            when(deliverType) {
                DeliverType.Get -> {
                    getterFocusRequester.requestFocus()
                }
                DeliverType.Send -> {
                    senderFocusRequester.requestFocus()
                }
                null -> {}
            }
        }
    }
    // save ConfirmRequest
    LaunchedEffect (uiState.confirmRequest) {
        // Runs at first composition and on each new confirmRequest value. A null request is
        // replaced by an empty ConfirmRequest, so the caller always receives a non-null object.
        onSaveConfirmRequest(uiState.confirmRequest ?: ConfirmRequest())
    }
    // jump to Confirm Page
    LaunchedEffect (uiState.shouldNavigate) {
        if (uiState.shouldNavigate) {
            // Navigation fires first, then the flag is reset. The reset changes the key and reruns
            // this effect, but the false branch is skipped, so a later recomposition cannot
            // navigate a second time.
            onOrderConfirm()
            viewModel.resetShouldNavigate()
        }
    }

    // contact picker
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickContact(),
        onResult = { uri ->
            when(deliverType) {
                // The picker result is routed by the deliverType recorded when the import sheet
                // was opened. PickContact yields a nullable Uri, which is null when the user backs
                // out, and that value is passed to the view model unchanged.
                DeliverType.Get -> {
                    viewModel.setInfoFromContact(deliverType = DeliverType.Get, uri)
                }

                DeliverType.Send -> {
                    viewModel.setInfoFromContact(deliverType = DeliverType.Send, uri)
                }
                null -> {}
            }
        }
    )

    // 執行選取收件人/寄件人邏輯
    val doProcessOnImportMember = {
        when(deliverType) {
            DeliverType.Get -> {
                // Both values fall back to empty strings when the member object lacks them. The
                // second argument is the account and is passed positionally.
                viewModel.setGetterFromMemberInfo(name = memberInfoObj.custName ?: "", memberInfoObj.custAcct ?: "")
            }

            DeliverType.Send -> {
                viewModel.setSenderFromMemberInfo(name = memberInfoObj.custName ?: "", memberInfoObj.custAcct ?: "")
            }

            null -> {}
        }
    }

    // Main Content
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                title = stringResource(R.string.globalexpress_delivery_info_title)
            )
        },
        content = { paddingValues ->
            DeliveryInfoScreen(
                modifier = Modifier.padding(paddingValues),
                state = uiState,
                onGetterMemberInfoClick = {
                    deliverType = DeliverType.Get
                    coroutineScope.launch {
                        // The Int offset supplied by ClickableText is ignored here. When an option
                        // is picked, only the side recorded in deliverType matters. show()
                        // suspends, so it runs in the remembered scope.
                        bottomSheetState.show()
                    }
                },
                onSenderMemberInfoClick = {
                    deliverType = DeliverType.Send
                    coroutineScope.launch {
                        bottomSheetState.show()
                    }
                },
                onNextClick = {
                    viewModel.checkInputFormat(onRequestQuote = onRequestQuote)
                },
                onServiceDetailClick = onServiceDetailClick,
                onCheckInputFormat = {
                    viewModel.checkEnableNextButton()
                },
                onDeliverTypeSelected = { type ->
                    deliverType = type
                    viewModel.setIsShowNotedRemind()
                    localFocusManager.clearFocus()
                    coroutineScope.launch {
                        // Focus was cleared just before, so no field holds focus while the
                        // reminder shows. The isVisible effect above restores focus when the sheet
                        // hides.
                        noteRemindBottomSheetState.show()
                    }
                },
                getterFocusRequester = getterFocusRequester,
                senderFocusRequester = senderFocusRequester,
                enableServiceDetail = enableServiceDetail
            )
        }
    )

    // Bottom Sheet 收件人/寄件人 匯入
    BottomDialog(
        title = optionTitle,
        options = options,
        onOptionClick = { label ->
            when(label) {
                // Importing from member info applies at once and needs no permission.
                pickContactLabel -> {
                    doProcessOnImportMember()
                }

                pickContactFromLabel -> {
                    // This only bumps the key. The picker itself is launched from
                    // onPermissionGranted below, after contacts access is granted.
                    permissionRequestCount = (permissionRequestCount ?: 0) + 1
                }
            }
        },
        sheetState = bottomSheetState,
        onDismiss = {
            coroutineScope.launch {
                // Dismissal only hides the sheet. deliverType keeps its value until the next card
                // action overwrites it.
                bottomSheetState.hide()
            }
        }
    )
    // Bottom Sheet 記得看一下
    NoteRemindBottomSheet(
        sheetState = noteRemindBottomSheetState,
        onCheckedChange = { checked ->
            viewModel.writeIsShowNotedRemind(isNotShow = checked)
        }
    )
    // 權限提醒 dialog
    RequestPermission(
        onPermissionGranted = {
            launcher.launch()
            permissionRequestCount = null
        },
        onPermissionDenied = {
            permissionRequestCount = null
        },
        type = PermissionType.Contacts,
        requestKey = permissionRequestCount
    )
}

/**
 * Stateless layout: a scrolling column holds both cards and the service detail button, and a
 * bottom-pinned column with the next button is drawn over it. The Int callbacks carry
 * ClickableText's character offset.
 */
@Composable
private fun DeliveryInfoScreen(
    modifier: Modifier = Modifier,
    state: DeliveryInfoUiState,
    onGetterMemberInfoClick: (Int) -> Unit,
    onSenderMemberInfoClick: (Int) -> Unit,
    onNextClick: () -> Unit,
    onServiceDetailClick: () -> Unit,
    onCheckInputFormat: () -> Unit,
    onDeliverTypeSelected: (DeliverType) -> Unit,
    getterFocusRequester: FocusRequester,
    senderFocusRequester: FocusRequester,
    enableServiceDetail: Boolean = true
) {
    // Measured height of the bottom bar, used as bottom padding on the scrolling column so its
    // last item can scroll clear of the bar. It starts at 0.dp, so content is laid out without
    // that padding until onSizeChanged reports a size.
    var addressHeight by remember { mutableStateOf(0.dp) }
    val density: Density = LocalDensity.current

    Box(modifier = modifier
        .fillMaxSize()
        .background(white)) {
        Column(
            modifier = Modifier
                .padding(bottom = addressHeight)
                .wrapContentHeight()
                .verticalScroll(state = rememberScrollState())
        ) {
            DeliveryInfoCard(
                type = DeliverType.Get,
                state = state,
                message = state.quotationErrorMessage,
                inputEnabled = !state.isShowNotedRemind,
                onMemberInfoClick = onGetterMemberInfoClick,
                onInputFormatCheck = onCheckInputFormat,
                onDeliverTypeClick = {
                    onDeliverTypeSelected(DeliverType.Get)
                },
                focusRequester = getterFocusRequester
            )
            Divider(modifier = Modifier.fillMaxWidth(), color = gray150, thickness = 8.dp)
            DeliveryInfoCard(
                type = DeliverType.Send,
                state = state,
                message = state.quotationErrorMessage,
                inputEnabled = !state.isShowNotedRemind,
                onMemberInfoClick = onSenderMemberInfoClick,
                onInputFormatCheck = onCheckInputFormat,
                onDeliverTypeClick = {
                    onDeliverTypeSelected(DeliverType.Send)
                },
                focusRequester = senderFocusRequester
            )
            // The analytics event is logged after the caller's callback runs and uses fixed
            // service and page labels.
            ServiceDetailButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                enabled = enableServiceDetail,
                onClick = {
                    onServiceDetailClick()
                    setMixpanelEventServiceDescriptionViewed(serviceType = "即時快遞", pageType = "配送資訊頁")
                }
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { newSize ->
                    with(density) {
                        // onSizeChanged reports pixels, and toDp divides by density. For example,
                        // 200 px at density 2.5 gives 80.dp. Each change updates the state and so
                        // the scrolling column's padding.
                        addressHeight = newSize.height.toDp()
                    }
                }
                .background(white)
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                color = gray150,
                thickness = 1.dp,
            )
            // The enabled state comes only from the view model, which is refreshed by
            // onCheckInputFormat and by the initial LaunchedEffect.
            CommonPositiveButton(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                enabled = state.isEnableNextButton,
                buttonText = stringResource(R.string.globalexpress_deliveryInfo_screen_go_order_confirm),
                onButtonClick = onNextClick
            )
        }
    }
}

// Delivery Info Card
@Composable
private fun DeliveryInfoCard(
    modifier: Modifier = Modifier,
    type: DeliverType,
    state: DeliveryInfoUiState,
    message: QuotationErrorMessage?,
    inputEnabled: Boolean,
    onMemberInfoClick: (Int) -> Unit,
    onInputFormatCheck: () -> Unit,
    onDeliverTypeClick: () -> Unit,
    focusRequester: FocusRequester
) {
    // Every value here is picked per side from the shared state, so the same composable renders
    // both the recipient card and the sender card.
    val title = when(type) {
        DeliverType.Get -> {
            stringResource(R.string.globalexpress_common_getter)
        }
        DeliverType.Send -> {
            stringResource(R.string.globalexpress_common_sender)
        }
    }

    val address = when(type) {
        DeliverType.Get -> {
            // Missing address data renders as an empty string; the AddressView is still shown.
            state.getAddressData?.address ?: ""
        }
        DeliverType.Send -> {
            state.sendAddressData?.address ?: ""
        }
    }
    val isNameEditError = when(type) {
        DeliverType.Get -> state.isGetterNameError
        DeliverType.Send -> state.isSenderNameError
    }
    val isPhoneEditError = when(type) {
        DeliverType.Get -> state.isGetterPhoneError
        DeliverType.Send -> state.isSenderPhoneError
    }
    // A server error code for this side's name takes precedence over the local format flag. For
    // example, on the Send card a SENDER_NAME_INVALID message shows the server's errorMessage even
    // if isSenderNameError is false. A GETTER_NAME_INVALID message on that card is passed over,
    // and the flag then decides between the generic format string and null.
    val nameErrorMessage = when {
        type == DeliverType.Get && message?.errorCode == GlobalExpressAPIErrorCode.GETTER_NAME_INVALID.value -> message?.errorMessage
        type == DeliverType.Send && message?.errorCode == GlobalExpressAPIErrorCode.SENDER_NAME_INVALID.value -> message?.errorMessage
        isNameEditError -> {
            stringResource(R.string.globalexpress_common_name_edit_format_error)
        }
        else -> null
    }

    // The phone field uses the same precedence: a matching server code comes first, then the local
    // phone flag, and otherwise there is no error.
    val phoneErrorMessage = when {
        type == DeliverType.Get && message?.errorCode == GlobalExpressAPIErrorCode.GETTER_PHONE_INVALID.value -> message?.errorMessage
        type == DeliverType.Send && message?.errorCode == GlobalExpressAPIErrorCode.SENDER_PHONE_INVALID.value -> message?.errorMessage
        isPhoneEditError -> {
            stringResource(R.string.globalexpress_common_phone_edit_format_error)
        }
        else -> null
    }

    val addressRemark = when(type) {
        DeliverType.Get -> {
            state.confirmRequest?.getAddressRemark
        }

        DeliverType.Send -> {
            state.confirmRequest?.sendAddressRemark
        }
    }

    // The text fields always get a non-null request, which is empty when the state has none yet.
    val confirmRequest = state.confirmRequest ?: ConfirmRequest()

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        elevation = 0.dp
    ) {
        Column (
            modifier = Modifier.padding(
                top = 16.dp
            ),
        ) {
            Row(
                modifier = Modifier.padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                TitleTextWithBadge(
                    titleText = title
                )
                Spacer(modifier = Modifier.weight(1f))

                // Tapping the link passes the character offset on and logs a member-information
                // insert event with a fixed service label.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.globalexpress_common_input_member_info)),
                    onClick = {
                        onMemberInfoClick(it)
                        setMixpanelEventMemberInformationInsert(serviceType = "即時快遞")
                    },
                    style = subtitle_2.copy(
                        color = primaryBlue
                    )
                )
            }
            AddressView(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp
                ),
                type = type,
                address = address
            )
            // The remark line appears only for a non-empty remark and is indented to 48.dp, past
            // the 16.dp margin used by the other rows.
            if (!addressRemark.isNullOrEmpty()) {
                Text(
                    text = addressRemark ?: "",
                    modifier = Modifier.padding(
                        start = 48.dp,
                        top = 8.dp,
                        end = 16.dp
                    ),
                    color = gray750,
                    style = body_2
                )
            }
            // isNoted is true while the reminder flag is set. onNotedRemindShow leads to
            // onDeliverTypeSelected, which records this side and shows the reminder sheet.
            DeliveryTextFiledContent(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                confirmRequest = confirmRequest,
                type = type,
                nameError = nameErrorMessage,
                phoneError = phoneErrorMessage,
                onCheckEnableButton = onInputFormatCheck,
                isNoted = !inputEnabled,
                onNotedRemindShow = onDeliverTypeClick,
                noteFocusRequester = focusRequester
            )
        }
    }
}


@Preview
@Composable
private fun DeliveryInfoScreenPreview() {
    // Renders with an empty MemberInfoObj and no-op callbacks, and the view model comes from the
    // koinViewModel default argument.
    GlobalExPressTheme {
        DeliveryInfoScreen(
            memberInfoObj = MemberInfoObj(),
            onNavigateUp = {},
            onOrderConfirm = {},
            onRequestQuote = {},
            onServiceDetailClick = {},
            onSaveConfirmRequest = {}
        )
    }
}
