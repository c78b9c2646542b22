/*
 * Shows a Compose screen that lists expense report services and turns state changes and lifecycle
 * events into caller callbacks. ExpenseReportScreen holds no state of its own. It reads everything
 * from uiState and loadingState, fires one-shot effects when their fields change, and passes
 * uiState.itemList down through ExpenseReportScreenBody and ExpenseReportItemList to
 * ExpenseReportItem. ExpenseReportItem sends each tap to one of three callbacks according to the
 * item's expenseReportType, and jobId is bound in at the screen level. System back and the top bar
 * icon both go to onBackClick, and a ProgressDialog is layered on top while loading.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.model.enums.ExpenseReportProviderStatus
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportBottomSheetUIModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportStyle
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportType
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportUIModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportUiState

@Composable
fun ExpenseReportScreen(
    uiState: ExpenseReportUiState,
    loadingState: ApiLoadingState<Unit>,
    jobId: String,
    isVisible: Boolean,
    onInitializeExpenseReportList: () -> Unit,
    onExpenseReportClick: (ExpenseReportUIModel, String) -> Unit,
    onHandleSendProofClick: (String) -> Boolean,
    onDismissToast: () -> Unit,
    onBusinessExpensePageView: () -> Unit,
    modifier: Modifier = Modifier,
    style: ExpenseReportStyle = ExpenseReportStyle(),
    onSendProofClick: () -> Unit = {},
    onScreenshotClick: () -> Unit = {},
    showButtonSheet: (ExpenseReportBottomSheetUIModel) -> Unit = {},
    showExpenseReportSuccessNotice: () -> Unit = {},
    onBackClick: () -> Unit = {},
    expenseReportUrlClick: (String) -> Unit = {},
    showToastResId: (Int) -> Unit = {},
) {
    // Each effect below either lives for the whole composition or restarts only on a state key.
    // Reading callbacks through rememberUpdatedState lets those effects call the latest lambda the
    // caller passed, instead of the one captured at first composition.
    val currentOnInitializeExpenseReportList by rememberUpdatedState(onInitializeExpenseReportList)
    val currentShowButtonSheet by rememberUpdatedState(showButtonSheet)
    val currentShowExpenseReportSuccessNotice by rememberUpdatedState(showExpenseReportSuccessNotice)
    val currentExpenseReportUrlClick by rememberUpdatedState(expenseReportUrlClick)
    val currentShowToastResId by rememberUpdatedState(showToastResId)
    val currentOnDismissToast by rememberUpdatedState(onDismissToast)
    val currentOnBusinessExpensePageView by rememberUpdatedState(onBusinessExpensePageView)

    // Keyed on Unit, so it runs once when the screen enters composition. It runs again only if the
    // screen leaves and re-enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        currentOnInitializeExpenseReportList()
    }

    // Report the page view each time the screen resumes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // When lifecycleOwner, jobId or isVisible changes, the old observer is removed and a new one
    // is added. The lifecycle replays events up to its current state to a newly added observer, so
    // re-keying while resumed reports one more page view at once.
    DisposableEffect(lifecycleOwner, jobId, isVisible) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentOnBusinessExpensePageView()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from outliving the screen and stops page views
        // from being reported twice after re-keying.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Remembered with keys so the lambda keeps the same identity across recompositions until the
    // callback or jobId changes. It binds jobId so that items only pass their model.
    val onItemClick = remember(onExpenseReportClick, jobId) {
        { item: ExpenseReportUIModel -> onExpenseReportClick(item, jobId) }
    }
    // onHandleSendProofClick returning true means the proof click was handled. Only when it
    // returns false does the fallback onSendProofClick run.
    val onProofClick = remember(onHandleSendProofClick, jobId, onSendProofClick) {
        {
            if (!onHandleSendProofClick(jobId)) {
                onSendProofClick()
            }
        }
    }

    // One-shot UI side effects driven by state changes.
    LaunchedEffect(uiState.bottomSheetUIModel.showDialog) {
        // The effect restarts only when showDialog changes value. A change to false does nothing,
        // and staying true does not fire again, so the flag has to go false and then true again to
        // show a second sheet.
        if (uiState.bottomSheetUIModel.showDialog) {
            currentShowButtonSheet(uiState.bottomSheetUIModel)
        }
    }
    // Same pattern as the bottom sheet: the notice fires on the change to true, including when it
    // is already true at first composition.
    LaunchedEffect(uiState.successNoticeUIModel.showNotice) {
        if (uiState.successNoticeUIModel.showNotice) {
            currentShowExpenseReportSuccessNotice()
        }
    }
    // Keyed on the URL value, so the same non-empty URL twice in a row opens once. Null or empty
    // values are skipped.
    LaunchedEffect(uiState.expenseReportUrl) {
        uiState.expenseReportUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            currentExpenseReportUrlClick(url)
        }
    }
    // onDismissToast is called right after showing the toast. Showing the same resId again needs
    // the value to change in between, for example to null and back.
    LaunchedEffect(uiState.toastMessageResId) {
        uiState.toastMessageResId?.let { resId ->
            currentShowToastResId(resId)
            currentOnDismissToast()
        }
    }

    // BackHandler is always enabled, so system back never takes the default route and always calls
    // onBackClick. With the default empty onBackClick, back does nothing.
    val onBackPressed = remember(onBackClick) { onBackClick }
    BackHandler(enabled = true) {
        onBackPressed()
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            WhiteTopAppBar(
                stringResource(R.string.business_ride_title_select_expense_report_service),
                showBack = false,
            ) {
                // The app bar's built-in back is turned off with showBack = false, and this icon
                // is supplied in its place. Both it and system back route to onBackClick.
                IconButton(onClick = onBackClick) {
                    Icon(
                        painter = painterResource(R.drawable.ic_nav_back),
                        contentDescription = stringResource(R.string.navigate_back),
                    )
                }
            }
        },
        backgroundColor = white,
    ) { innerPadding ->
        ExpenseReportScreenBody(
            items = uiState.itemList,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .imePadding(),
            style = style,
            onItemClick = onItemClick,
            onSendProofClick = onProofClick,
            onScreenshotClick = onScreenshotClick,
        )
    }

    // Drawn after the Scaffold so the dialog sits above the content. It shows only for Loading;
    // every other state shows nothing here.
    if (loadingState is ApiLoadingState.Loading) {
        ProgressDialog()
    }
}

@Composable
fun ExpenseReportScreenBody(
    items: List<ExpenseReportUIModel>,
    modifier: Modifier = Modifier,
    style: ExpenseReportStyle = ExpenseReportStyle(),
    onItemClick: (ExpenseReportUIModel) -> Unit = {},
    onSendProofClick: () -> Unit = {},
    onScreenshotClick: () -> Unit = {},
) {
    // The 20.dp top padding is added inside whatever modifier the caller passed, including the
    // Scaffold's inner padding and IME padding.
    Column(
        modifier = modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.business_ride_title_select_service_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
            color = gray600,
            style = myTypography.body2,
        )

        // The list gets only horizontal padding, while the description above it has wider side
        // padding of its own.
        ExpenseReportItemList(
            items = items,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = style,
            onItemClick = onItemClick,
            onSendProofClick = onSendProofClick,
            onScreenshotClick = onScreenshotClick,
        )
    }
}

@Composable
fun ExpenseReportItem(
    model: ExpenseReportUIModel,
    modifier: Modifier = Modifier,
    style: ExpenseReportStyle = ExpenseReportStyle(),
    onItemClick: (ExpenseReportUIModel) -> Unit = {},
    onSendProofClick: () -> Unit = {},
    onScreenshotClick: () -> Unit = {},
) {
    // A disabled item is dimmed with style.disabledAlpha and cannot be clicked, because clickable
    // is also passed model.isEnabled.
    val contentAlpha = if (model.isEnabled) 1f else style.disabledAlpha
    val itemShape = RoundedCornerShape(style.cornerRadius)
    val interactionSource = remember { MutableInteractionSource() }
    // Routes by type: only SAP_CONCUR passes the model upward, and SEND_PROOF and SCREENSHOT call
    // parameterless callbacks. It is re-created when the model or any callback changes.
    val handleItemClick = remember(model, onItemClick, onSendProofClick, onScreenshotClick) {
        {
            when (model.expenseReportType) {
                ExpenseReportType.SAP_CONCUR -> onItemClick(model)
                ExpenseReportType.SEND_PROOF -> onSendProofClick()
                ExpenseReportType.SCREENSHOT -> onScreenshotClick()
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters. alpha dims the whole row. border wraps background, so the
        // outline draws over the fill. clickable comes before padding, so the tap area covers the
        // padded edge as well.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(contentAlpha)
                .border(
                    width = 1.dp,
                    color = style.borderColor,
                    shape = itemShape,
                )
                .background(
                    color = style.backgroundColor,
                    shape = itemShape,
                )
                .clip(itemShape)
                .clickable(
                    interactionSource = interactionSource,
                    // No ripple indication.
                    indication = null,
                    enabled = model.isEnabled,
                    onClick = handleItemClick
                )
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is optional; without it the title starts at the row edge plus its own 12.dp
            // start padding. The title doubles as the icon's content description.
            model.iconDrawableRes?.let { iconResId ->
                Image(
                    painter = painterResource(id = iconResId),
                    contentDescription = stringResource(model.title),
                    modifier = Modifier.size(44.dp),
                    contentScale = ContentScale.Fit,
                )
            }

            // weight(1f) takes the space left over, so the trailing message and arrow or label
            // stay visible. A long title is cut to one ellipsized line.
            Text(
                text = stringResource(model.title),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                color = black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = myTypography.body1,
            )

            val loginState = model.loginExpenseReportServiceState
            // The extra message shows only when the login status equals NOT_CONNECTED's value and
            // the model has a message resource. A null itemMessageResId shows nothing, even when
            // not connected.
            if (loginState == ExpenseReportProviderStatus.NOT_CONNECTED.value) {
                model.itemMessageResId?.let { messageResId ->
                    Text(
                        text = stringResource(messageResId),
                        modifier = Modifier.padding(end = 4.dp),
                        color = black,
                        style = myTypography.body3,
                    )
                }
            }

            // Enabled items end with a forward arrow that has no content description. Disabled
            // items end with a text label instead.
            if (model.isEnabled) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_btn_forward),
                    contentDescription = null,
                    tint = black,
                )
            } else {
                Text(
                    text = stringResource(
                        R.string.business_ride_btn_title_trip_unavailable
                    ),
                    color = black,
                    style = myTypography.body3,
                )
            }
        }
    }
}

@Composable
fun ExpenseReportItemList(
    items: List<ExpenseReportUIModel>,
    modifier: Modifier = Modifier,
    style: ExpenseReportStyle = ExpenseReportStyle(),
    onItemClick: (ExpenseReportUIModel) -> Unit = {},
    onSendProofClick: () -> Unit = {},
    onScreenshotClick: () -> Unit = {},
) {
    // spacedBy puts style.itemSpacing only between items, not before the first or after the last.
    // An empty list draws an empty column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(style.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Every item gets the same callbacks; which one fires is chosen inside ExpenseReportItem
        // by its type.
        items.forEach { model ->
            ExpenseReportItem(
                model = model,
                style = style,
                onItemClick = onItemClick,
                onSendProofClick = onSendProofClick,
                onScreenshotClick = onScreenshotClick,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ExpenseReportScreenPreview() {
    // Previews only the body without Scaffold or effects, so clicks fall to the default no-op
    // callbacks. The disabled middle item shows the dimmed row and the unavailable label.
    val previewItemList = listOf(
        ExpenseReportUIModel(
            title = R.string.expense_report_sap_concur_title,
            iconDrawableRes = R.drawable.icon_report_concur,
            expenseReportType = ExpenseReportType.SAP_CONCUR,
            isEnabled = true
        ),
        ExpenseReportUIModel(
            title = R.string.expense_report_send_proof_not_connect_title,
            iconDrawableRes = R.drawable.icon_receipt,
            expenseReportType = ExpenseReportType.SAP_CONCUR,
            isEnabled = false
        ),
        ExpenseReportUIModel(
            title = R.string.expense_report_screenshot_title,
            iconDrawableRes = R.drawable.icon_screenshot,
            expenseReportType = ExpenseReportType.SAP_CONCUR,
            isEnabled = true
        )
    )

    ComposeTheme {
        ExpenseReportScreenBody(
            items = previewItemList
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ExpenseReportScreenPreviewForNotUse() {
    // Covers the not-connected path: the status matches NOT_CONNECTED and a message resource is
    // set, so the message shows before the forward arrow.
    val notUseItemList = listOf(
        ExpenseReportUIModel(
            title = R.string.expense_report_not_use_sap_concur_title,
            iconDrawableRes = R.drawable.icon_report_concur,
            expenseReportType = ExpenseReportType.SAP_CONCUR,
            isEnabled = true,
            loginExpenseReportServiceState = ExpenseReportProviderStatus.NOT_CONNECTED.value,
            itemMessageResId = R.string.expense_report_not_use_message,
        )
    )

    ComposeTheme {
        ExpenseReportScreenBody(
            items = notUseItemList
        )
    }
}
