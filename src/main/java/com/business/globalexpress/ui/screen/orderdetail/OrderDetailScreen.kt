package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.MapObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.response.CancelObj
import com.business.globalexpress.ui.components.bottomsheet.BottomDialog
import com.business.globalexpress.ui.components.bottomsheet.CancelOrderBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.moreBarActionFlagToBottomDialogOptionList
import com.business.globalexpress.ui.components.dialog.DeliveryPictureFullScreenDialog
import com.business.globalexpress.utils.LifecycleEffect
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: OrderDetailViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onNavigateToList: () -> Unit,
    onGetInvoiceClick: (InvoiceDetailBundle) -> Unit,
    apiErrorSheetState: ModalBottomSheetValue,
    onRatingClick: (Int, Int) -> Unit,
    onReportProblemClick: (Int) -> Unit,
    onTrackProblemClick: (Int) -> Unit,
    onNavigateToHome: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val bottomSheetScaffoldState: BottomSheetScaffoldState =
        rememberBottomSheetScaffoldState()
    val density = LocalDensity.current
    // Status bar top inset comes in pixels and is converted to dp with the current density.
    val getTopPadding = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    val openMap: Boolean = uiState.isOpenMap
    val mapData: MapObj? = uiState.mapData
    val context = LocalContext.current

    val scrollStateInvoice: ScrollState = rememberScrollState(0)
    val pictureDialogVisibleState: MutableState<Boolean> = remember { mutableStateOf(false) }
    var isExpandedPrevious by remember { mutableStateOf(false) }
    val recenterSignal: MutableState<Int> = remember { mutableStateOf(0) }

    // Signal the map to recenter when the sheet collapses after having been expanded
    LaunchedEffect(key1 = bottomSheetScaffoldState.bottomSheetState) {
        // Seeded before collecting so the first emission, which is the current state, compares
        // against the real starting state; a sheet that opens collapsed sends no signal.
        isExpandedPrevious = bottomSheetScaffoldState.bottomSheetState.isExpanded
        snapshotFlow { bottomSheetScaffoldState.bottomSheetState.isCollapsed }
            .collect { isCollapsed ->
                if (isCollapsed && isExpandedPrevious) {
                    // A counter rather than a boolean: every qualifying collapse yields a new
                    // value, so observers react each time without anyone resetting it.
                    recenterSignal.value++
                }
                // Read after the check so the next emission compares against the state seen at
                // this one.
                isExpandedPrevious = bottomSheetScaffoldState.bottomSheetState.isExpanded
            }
    }

    val isOrderStatusChange = uiState.isOrderStatusChange
    // Keyed on the flag, so this runs each time it flips; it does nothing when the flag is false.
    LaunchedEffect(key1 = isOrderStatusChange) {
        if (uiState.isOrderStatusChange) {
            scrollStateInvoice.scrollTo(0)
            // Suspends until the collapse finishes, so the flag is cleared only after the sheet
            // has settled.
            bottomSheetScaffoldState.bottomSheetState.collapse()
            // Clearing the flag lets a later status change flip it again and re-run this effect.
            viewModel.clearScaffoldStateCollapse()
        }
    }

    // Also runs on first composition, so an initially hidden error sheet triggers a fetch at once.
    LaunchedEffect(key1 = apiErrorSheetState) {
        if (apiErrorSheetState == ModalBottomSheetValue.Hidden) {
            viewModel.getOrderDetail()
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetMoreState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val bottomSheetCancelState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val onCancelOrder: () -> Unit =
        { showCancelOrderSheet(coroutineScope, uiState, bottomSheetCancelState) }
    var isRefreshed by remember { mutableStateOf(false) }
    var isFirstLaunch by remember { mutableStateOf(true) }
    val isRefreshing = uiState.isLoading
    LaunchedEffect(key1 = isRefreshing) {
        if (isRefreshed) {
            isRefreshed = uiState.isLoading
        }
    }

    LaunchedEffect(uiState.isComplete) {
        if (uiState.isComplete) {
            onNavigateToHome()
        }
    }

    // On first composition the sheet is hidden, but isFirstLaunch is still true, so no fetch
    // happens; later, each hide of the more-options sheet refetches.
    LaunchedEffect(bottomSheetMoreState.isVisible) {
        if (!bottomSheetMoreState.isVisible && !isFirstLaunch) {
            viewModel.getOrderDetail()
        }
    }

    // Polling is stopped on stop and restarted on every resume.
    LifecycleEffect(
        LocalLifecycleOwner.current,
        onStop = {
            viewModel.stopGetOrderDetail()
        },
        onResume = {
            viewModel.startGetOrderDetail()

            if (!isFirstLaunch) {
                // Extra fetch on returning to the screen; the first resume only starts polling and
                // marks isFirstLaunch false.
                viewModel.getOrderDetail()
            } else {
                isFirstLaunch = false
            }
        }
    )

    // Get invoice screen
    val paymentData: PaymentObj? = uiState.paymentData
    val invoiceData: InvoiceObj? = uiState.invoiceData
    val orderID = uiState.requestID.toString()
    val invoiceNumber = uiState.invoiceNumber
    val invoiceURL = uiState.invoiceURL
    val invoiceDateTime = uiState.invoiceDateTime
    val invoiceBundle = InvoiceDetailBundle(
        paymentData = paymentData,
        invoiceData = invoiceData,
        invoiceNumber = invoiceNumber,
        invoiceDateTime = invoiceDateTime,
        invoiceURL = invoiceURL,
        requestID = orderID,
    )

    // Handles the action buttons of the order detail
    val onActionClick: (Int) -> Unit = { action ->
        onOrderActionClick(
            viewModel,
            onCancelOrder,
            onReportProblemClick,
            context,
            onTrackProblemClick,
            onGetInvoiceClick,
            invoiceBundle,
            onRatingClick,
            uiState,
            pictureDialogVisibleState,
            action,
        )
    }

    // The map layout needs both the flag and non-null map data; otherwise the plain Scaffold with
    // a top bar is shown.
    if (openMap && mapData != null) {
        BoxWithConstraints(modifier = modifier) {
            OrderDetailMapContent(
                bottomSheetScaffoldState,
                getTopPadding,
                scrollStateInvoice,
                onActionClick,
                viewModel,
                onCancelOrder,
                onGetInvoiceClick,
                invoiceBundle,
                onRatingClick,
                uiState,
                pictureDialogVisibleState,
                mapData,
                onNavigateUp,
                onNavigateToHome,
                recenterSignal,
            )
        }
    } else {
        Scaffold(
            modifier = modifier,
            topBar = {
                OrderDetailTopBar(coroutineScope, bottomSheetMoreState, onNavigateUp, uiState)
            },
        ) { paddingValues ->
            OrderDetailContent(
                scrollStateInvoice,
                onActionClick,
                viewModel,
                onCancelOrder,
                onGetInvoiceClick,
                invoiceBundle,
                onRatingClick,
                uiState,
                pictureDialogVisibleState,
                paddingValues,
            )
        }
    }

    // Delivery Picture Dialog
    DeliveryPictureFullScreenDialog(
        proofImageUrl = uiState.proofReceipt.orEmpty(),
        isVisible = pictureDialogVisibleState.value,
        onClosePictureDialog = { pictureDialogVisibleState.value = false },
    )

    val moreSheetTitle: String =
        stringResource(id = R.string.globalexpress_common_more_option)
    val moreSheetOptions =
        moreBarActionFlagToBottomDialogOptionList(moreBarActionFlags = uiState.moreBarActionFlag)

    val onMoreClick: (String) -> Unit = { selectedOption ->
        when (selectedOption) {
            // Options are matched by their localized label, so this text must equal the label
            // built from moreBarActionFlag; any other option does nothing.
            context.getString(R.string.globalexpress_common_cancel_order) -> {
                viewModel.checkCancelOrder(onCancelOrder)
            }
        }
    }

    val onCloseMoreSheetClick: () -> Unit = { closeSheet(coroutineScope, bottomSheetMoreState) }

    // More options bottom sheet
    BottomDialog(
        options = moreSheetOptions,
        title = moreSheetTitle,
        onClick = onMoreClick,
        sheetState = bottomSheetMoreState,
        onClose = onCloseMoreSheetClick,
    )

    val cancelIndex = viewModel.cancelIndex.collectAsState().value
    // The cancel sheet is composed only once cancelIndex is non-null.
    cancelIndex?.let {
        val subtitle = it.subtitle
        val list = it.cancelList
        // A missing showCancelList counts as false.
        val showCancelList = it.showCancelList ?: false
        val btnText = it.btnText

        val onCancelClick: (CancelObj?) -> Unit = { cancelObj ->
            onCancelReasonClick(
                coroutineScope,
                viewModel,
                bottomSheetCancelState,
                context,
                it,
                onNavigateToList,
                uiState,
                cancelObj,
            )
        }

        //Cancel Order BottomSheet
        CancelOrderBottomSheet(
            bottomDialogState = bottomSheetCancelState,
            subTitle = subtitle,
            cancelList = list,
            cancelBtnTxt = btnText,
            showCancelList = showCancelList,
            onCancelClick = onCancelClick,
        )
    }

}
