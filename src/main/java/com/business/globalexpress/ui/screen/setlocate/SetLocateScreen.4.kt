package com.business.globalexpress.ui.screen.setlocate

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.response.GISItem
import com.business.globalexpress.ui.components.type.DeliverType
import com.google.android.gms.maps.model.LatLng
import com.weltavan.compose.ui.components.common.ToolTipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SetLocateScreen(
    modifier: Modifier = Modifier,
    latLng: LatLng,
    appBarAddress: String,
    deliverType: DeliverType,
    gisItems: List<GISItem>,
    tooltipStr: String? = null,
    searchAddressCallback: () -> Unit,
    confirmCallback: (GISGeocodeObj, Boolean) -> Unit,
    mapInitCallback: (LatLng) -> Unit,
    backCallback: () -> Unit,
    tooltipCallback: () -> Unit,
    isLoading: Boolean,
    errorMessageCallback: (String) -> Unit,
    gisGeocodeObj: GISGeocodeObj?,
    addressDetailCallback: () -> Unit,
    isNewAddBtnVisible: Boolean
) {
    val localFocusManager: FocusManager = LocalFocusManager.current
    // The sheet opens expanded. With half-expanded skipped, it is only ever expanded or hidden.
    val modalSheetState: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    var isSearchMode by remember { mutableStateOf(false) }
    // This placeholder height is used until the top bar reports its measured size.
    var appBarHeight by remember { mutableStateOf(56.dp) }
    val density: Density = LocalDensity.current
    var appBarAddressText by remember { mutableStateOf(appBarAddress) }

    // The displayed title is local state so it survives recomposition. It is re-synced whenever
    // the caller passes a new address, since remember alone keeps only the first value.
    LaunchedEffect(appBarAddress) {
        appBarAddressText = appBarAddress
    }
    var enableMapMove by remember { mutableStateOf(false) }
    // Map dragging is allowed only while the sheet is fully hidden. Hiding it also drops focus
    // from any search field; any other sheet state locks the map again.
    LaunchedEffect(modalSheetState.currentValue) {
        if (modalSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            localFocusManager.clearFocus()
            enableMapMove = true
        }
        else {
            enableMapMove = false
        }
    }
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    /** Back brings a hidden sheet back up, otherwise leaves the screen */
    val overrideBack = remember(modalSheetState, coroutineScope, backCallback) {
        {
            if (modalSheetState.currentValue == ModalBottomSheetValue.Hidden) {
                coroutineScope.launch { modalSheetState.show() }
            }
            else {
                backCallback()
            }
        }
    }
    // The system back gesture and the app bar back button share the same sheet-first logic.
    BackHandler {
        overrideBack()
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            BackgroundScreen(
                deliverType = deliverType,
                sheetState = modalSheetState,
                coroutineScope = coroutineScope,
                appBarTitle = appBarAddressText,
                isSearchMode = isSearchMode,
                onSearchModeChange = { isSearchMode = it },
                errorMessageCallback = errorMessageCallback,
                tooltipCallback = tooltipCallback,
                backCallback = { overrideBack() },
                isNewAddBtnVisible = isNewAddBtnVisible,
                onGloballyPositioned = { coordinate ->
                    appBarHeight = with(density) {
                        // The measured size is in pixels and is converted with the current screen
                        // density.
                        coordinate.size.height.toDp()
                    }
                },
            )
        },
        content = { it ->
            BottomScreen(
                paddingValues = it,
                sheetState = modalSheetState,
                deliverType = deliverType,
                confirmCallback = confirmCallback,
                coroutineScope = coroutineScope,
                gisItems = gisItems,
                isLoading = isLoading,
                latLng = latLng,
                addressInfo = gisGeocodeObj,
                mapInitCallback = mapInitCallback,
                searchAddressCallback = searchAddressCallback,
                addressDetailCallback = addressDetailCallback,
                enableMapMove = enableMapMove,
                isSearchMode = isSearchMode,
            )
        }
    )
    // The tooltip sits 24dp above the app bar's bottom edge. With the default 56dp height, the
    // offset is 32dp.
    val btnMargin: Float = (appBarHeight - 24.dp).value
    val offset: DpOffset = DpOffset(x = 0.dp, y = btnMargin.dp)
    // The tooltip appears only when the map is in view, meaning no search mode and no visible
    // sheet.
    PopupToolTip(tooltipStr, ToolTipType.UP, isShow = !isSearchMode && !modalSheetState.isVisible, alignment = Alignment.TopCenter, extraOffset = offset) {
        tooltipCallback()
    }
}
