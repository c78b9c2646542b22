/*
 * Builds a location picker in which a stateful entry composable reads the view model's UI state,
 * gets a device position and passes the state and callbacks into a private layout. That layout
 * stacks an address bar, a bottom sheet that lists recommended addresses, and a map with a
 * centered marker. Picking an address stores it in the model and opens a remark sheet. Confirming
 * the remark returns the selection, the remark and the type through onSetLocate, then navigates
 * up. Map gestures report the camera target back for reverse geocoding. The first recommendation
 * request waits until a current position exists.
 */
package com.business.globalexpress.ui.screen.setlocate

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import android.annotation.SuppressLint
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventLegalAddressSelected
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.bottomsheet.AddressRemarkBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.AddressRemarkStartPage
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.common.fetchUserLocation
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.utils.GISGeocodeUtil
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDoorplateFilled
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRequireMapEditAddress
import com.weltavan.compose.ui.components.common.LocalToolTipStyle
import com.weltavan.compose.ui.components.common.ToolTip
import com.weltavan.compose.ui.components.common.ToolTipStyle
import com.weltavan.compose.ui.components.common.ToolTipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Density
import com.business.globalexpress.data.model.api.response.GISItem
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import com.business.globalexpress.ui.components.common.AppBarWithLocateBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import com.business.globalexpress.ui.theme.btn_2
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray500
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.white
import androidx.compose.foundation.layout.wrapContentHeight
import com.business.globalexpress.data.model.api.api_obj.GisRecommend
import com.business.globalexpress.ui.components.locate.LocateListItem
import com.business.globalexpress.ui.components.locate.LocateMoreButton
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventMapMoved
import com.business.globalexpress.ui.components.common.ActionButton
import com.business.globalexpress.ui.components.common.PermissionType
import com.business.globalexpress.ui.components.common.RequestPermission
import com.business.globalexpress.ui.components.locate.MapMarker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.weltavan.compose.ui.components.common.CommonPositiveButton

const val RECOMMEND_TYPE_FAVORITE = 1 //收藏

/**
 * Stateful entry point. Callers get the selected geocode object (possibly null), the entered
 * remark and the deliver type through onSetLocate, and are then sent back through onNavigateUp.
 */
@SuppressLint("MissingPermission")
@Composable
fun SetLocateScreen(
    modifier: Modifier = Modifier,
    model: SetLocateViewModel = koinViewModel(),
    onSetLocate: (GISGeocodeObj?, String, DeliverType) -> Unit,
    onNavigateUp: () -> Unit
) {
    // The callbacks below read uiState.value when they run rather than when they are built, so
    // they always see the latest state.
    val uiState = model.uiState.collectAsState()
    val scope = rememberCoroutineScope()

    // skipHalfExpanded makes show() go straight from Hidden to Expanded.
    val confirmModalBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val addressRemarkModalBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // show() is a suspending animation, so it runs in a scope tied to this composition; the lambda
    // returns the launched Job.
    val onShowAddressSheetClick = {
        scope.launch { addressRemarkModalBottomSheet.show() }
    }

    val context = LocalContext.current
    // A null location falls back to GISGeocodeUtil.getDefaultLatLng(), so the screen still gets a
    // position to center on and query from.
    fetchUserLocation(context) { selectedLatLng ->
        model.setCurrentLatLng(selectedLatLng ?: GISGeocodeUtil.getDefaultLatLng())
    }

    // The flag survives recomposition, so the recommendation request below runs once per entry
    // into composition, not on every position change.
    var requestAddressCalled by remember { mutableStateOf(false) }
    // Restarts whenever currentLatLng changes. For example, a null position does nothing; the
    // first real position triggers one request; later positions are skipped because the flag is
    // already set.
    LaunchedEffect(uiState.value.currentLatLng) {
        if (!requestAddressCalled && uiState.value.currentLatLng != null) {
            requestAddressCalled = true
            // With nothing selected yet the keyword is empty, the same call that the text handler
            // below uses for nearby addresses.
            val defaultAddress = uiState.value.selectedGISGeocodeObj?.address ?: ""
            model.getRecommendAddressWithKeyWord(defaultAddress)
        }
    }

    // Wraps the Job-returning lambda so it fits the () -> Unit parameter of the layout.
    val onShowAddressSheetAndClose: () -> Unit = {
        onShowAddressSheetClick()
    }

    // Calls with isSelected false are ignored. A selection is stored, the remark sheet opens, and
    // the event is logged only when the user has typed search text.
    val onAddressSelected = { gisObj: GISGeocodeObj, isSelected: Boolean ->
        if (isSelected) {
            model.setSelectedGISGeocodeObj(gisObj)
            onShowAddressSheetClick()
            if (model.inputAddress.isNotEmpty()) {
                // Missing values are logged as fallbacks: latitude and longitude as 0.0, ids, memo
                // and address as "", provider as 0. flag == 1 becomes a boolean.
                setMixpanelEventLegalAddressSelected(
                    uiState.value.type,
                    "\u5373\u6642\u5feb\u905e",
                    gisObj.flag == 1,
                    model.inputAddress,
                    uiState.value.currentLatLng?.longitude ?: 0.0,
                    uiState.value.currentLatLng?.latitude ?: 0.0,
                    gisObj.addrId ?: "",
                    !gisObj.memo.isNullOrEmpty(),
                    gisObj.memo ?: "",
                    gisObj.address ?: "",
                    gisObj.provider ?: 0
                )
            }
        }
    }

    // This becomes the map's onLocateChange, so every camera target the map reports turns into a
    // reverse-geocoding request.
    val onReverseAddress = { latLng: LatLng ->
        model.getReverseAddress(latLng)
    }

    val dismissToolTip = {
        model.dismissToolTip()
    }

    // Clearing the text also clears the stored input, which stops onAddressSelected from logging
    // its event until the user types again.
    val onAddressTextChanged: (String) -> Unit = { text ->
        if (text.isNotEmpty()) {
            model.searchAddressWithKeyWord(text)
            model.updateInputAddress(text)
        } else {
            // 地址关键字为空时, 获取附近的地址
            model.getRecommendAddressWithKeyWord("")
            model.clearInputAddress()
        }
    }

    // This becomes the map's onMapMove, and isEnableSetLocate drives the map's next button, so a
    // user gesture turns that button off.
    val disableSetLocate = {
        model.setEnableSetLocate(false)
    }

    // The arguments are positional and map onto renamed parameters: isEnableSetLocate becomes
    // isLoading, onAddressTextChanged becomes errorMessageCallback, disableSetLocate becomes
    // addressDetailCallback, and isAddressNotExists becomes isNewAddBtnVisible. Keep the order in
    // step with the private overload.
    SetLocateScreen(
        modifier,
        uiState.value.currentLatLng,
        uiState.value.appBarAddress ?: "",
        uiState.value.type,
        uiState.value.addressRecommendObj?.gISItems ?: emptyList(),
        uiState.value.toolTipMessage,
        onShowAddressSheetAndClose,
        onAddressSelected,
        onReverseAddress,
        onNavigateUp,
        dismissToolTip,
        uiState.value.isEnableSetLocate,
        onAddressTextChanged,
        uiState.value.selectedGISGeocodeObj,
        disableSetLocate,
        uiState.value.isAddressNotExists
    )

    // 留言备注弹窗
    val onAddressRemark = { remark: String ->
        onSetLocate(uiState.value.selectedGISGeocodeObj, remark, uiState.value.type)
        onNavigateUp()
    }
    // Confirming the remark hands back the current selection and leaves the screen; dismissing it
    // only hides the sheet. A fresh ConfirmRequest is built on each recomposition.
    AddressRemarkBottomSheet(
        deliverType = uiState.value.type,
        modalBottomSheetState = addressRemarkModalBottomSheet,
        startPage = AddressRemarkStartPage.SetLocate,
        confirmRequest = ConfirmRequest(),
        detailAddress = uiState.value.selectedGISGeocodeObj?.address ?: "",
        onConfirm = onAddressRemark,
        onDismiss = {
            scope.launch {
                addressRemarkModalBottomSheet.hide()
            }
        }
    )

    // Both buttons only hide the sheet. A missing title or message is shown as "".
    ConfirmBottomSheet(
        sheetState = confirmModalBottomSheet,
        title = uiState.value.checkTitle ?: "",
        message = uiState.value.checkContent ?: "",
        onCloseBtnClicked = {
            scope.launch {
                confirmModalBottomSheet.hide()
            }
        },
        confirmBtnTitle = stringResource(id = R.string.globalexpress_common_button_i_known),
        onConfirmBtnClicked = {
            scope.launch {
                confirmModalBottomSheet.hide()
            }
        },
    )
}

// Shows the tooltip in a popup only when there is text and showTip is set.
@Composable
fun PopupToolTip(
    text: String?,
    toolTipType: ToolTipType,
    contentHorizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    toolTipStyle: ToolTipStyle = LocalToolTipStyle.current,
    showTip: Boolean,
    alignment: Alignment = Alignment.TopStart,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    onDismiss: () -> Unit
) {
    // When the text is null or showTip is false, nothing is composed, so the Popup leaves
    // composition and its dismiss callback is no longer wired.
    if (text != null && showTip) {
        val density = LocalDensity.current
        // Popup offsets are in pixels, so the dp offset is converted with the current density. For
        // example, 32.dp at density 2.0 gives 64 px, despite the Dp names.
        val xDp = with(density) { offset.x.toPx().toInt() }
        val yDp = with(density) { offset.y.toPx().toInt() }

        Popup(
            alignment = alignment,
            offset = IntOffset(xDp, yDp),
            onDismissRequest = onDismiss,
        ) {
            ToolTip(
                modifier = Modifier.padding(12.dp),
                text = text,
                toolTipType = toolTipType,
                horizontal = contentHorizontalAlignment,
                style = toolTipStyle,
                visible = showTip,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Reads the state's current value at the moment of the call.
 */
private fun uiStateOf(state: State<SetLocateUiState>): SetLocateUiState = state.value

private fun flagOf(state: MutableState<Boolean>) = state.value

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Opens the address remark sheet.
@OptIn(ExperimentalMaterialApi::class)
private fun openAddressRemarkSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState): Job =
    scope.launch { sheetState.show() }

// Passes the entered remark on with the selected location and type, then closes the sheet.
private fun submitAddressRemark(
    onAddressRemark: (Any?, String, Any?) -> Unit,
    onDismiss: () -> Unit,
    uiState: State<SetLocateUiState>,
    addressRemark: String
) {
    // The selection and type are read at call time. The remark is handed off first, then the event
    // is logged, then the sheet is dismissed.
    onAddressRemark(
        uiStateOf(uiState).selectedGISGeocodeObj,
        addressRemark,
        uiStateOf(uiState).type
    )
    setMixpanelEventDoorplateFilled(uiStateOf(uiState).type)
    onDismiss()
}

/**
 * The show animation is launched without waiting, so the analytics event fires before the sheet
 * finishes opening.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun openSheetForMapEdit(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    uiState: State<SetLocateUiState>
) {
    scope.launch { sheetState.show() }
    setMixpanelEventRequireMapEditAddress("\u5373\u6642\u5feb\u905e", uiStateOf(uiState).type)
}

@OptIn(ExperimentalMaterialApi::class)
private fun setLocateScreenLambda15(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch { sheetState.hide() }
}

@OptIn(ExperimentalMaterialApi::class)
private fun setLocateScreenLambda16(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch { sheetState.hide() }
}

/**
 * Stateless layout that owns only local UI state: the sheet position, search mode, the measured
 * bar height and an editable copy of the address text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SetLocateScreen(
    modifier: Modifier = Modifier,
    latLng: LatLng?,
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
    // The sheet starts Expanded, so the list shows first and the map stays locked until the sheet
    // is hidden.
    val modalSheetState: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    var isSearchMode by remember { mutableStateOf(false) }
    // 56.dp is used until the top bar measures itself through onGloballyPositioned.
    val appBarHeight = remember { mutableStateOf(56.dp) }
    val density: Density = LocalDensity.current
    // A local copy lets typed text show at once. The effect below overwrites it whenever the
    // state's address changes, so a new address from the model replaces what the user typed.
    val appBarAddressText = remember { mutableStateOf(appBarAddress) }

    LaunchedEffect(appBarAddress) {
        appBarAddressText.value = appBarAddress
    }
    // Starts false; only the sheet effect below turns it on.
    var enableMapMove by remember { mutableStateOf(false) }
    // Map dragging is allowed only while the sheet is fully hidden. Hiding it also drops focus
    // from any search field; any other sheet state locks the map again and ends search mode.
    LaunchedEffect(modalSheetState.currentValue) {
        if (modalSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            localFocusManager.clearFocus()
            enableMapMove = true
        }
        else {
            enableMapMove = false
            isSearchMode = false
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
    // Always enabled, so system back never falls through to the default handler while this screen
    // is composed.
    BackHandler {
        overrideBack()
    }

    // itemHeightFlag is recreated whenever isNewAddBtnVisible changes, and the bar uses it as its
    // enabled flag. Tapping the bar sets search mode and hides the sheet.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            SetLocateTopBar(
                density = density,
                type = deliverType,
                locateText = appBarAddressText,
                writeLocateText = errorMessageCallback,
                keyboard = isSearchMode,
                itemHeight = appBarHeight,
                itemHeightFlag = remember(isNewAddBtnVisible) { mutableStateOf(isNewAddBtnVisible) },
                callback = { overrideBack() },
                expandDrawer = { isSearchMode = true },
                scope = coroutineScope,
                modalBottomSheetState = modalSheetState,
            )
        },
        content = { it ->
            SetLocateSheet(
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
    // Places the tooltip just under the bar. For example, the default 56.dp height gives a 32.dp
    // downward offset from the top center.
    val btnMargin: Float = (appBarHeight.value - 24.dp).value
    val offset: DpOffset = DpOffset(x = 0.dp, y = btnMargin.dp)
    // The tooltip is shown only while not in search mode and the sheet is not visible, so it
    // appears over the bare map.
    PopupToolTip(tooltipStr, ToolTipType.UP, showTip = !isSearchMode && !modalSheetState.isVisible, alignment = Alignment.TopCenter, offset = offset) {
        tooltipCallback()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SetLocateTopBar(
    density: Density,
    type: DeliverType,
    locateText: MutableState<String>,
    writeLocateText: (String) -> Unit,
    keyboard: Boolean,
    itemHeight: MutableState<Dp>,
    itemHeightFlag: MutableState<Boolean>,
    callback: () -> Unit,
    expandDrawer: () -> Unit,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
) {
    // Typed text updates the local copy first, then goes to the entry's text handler for
    // searching. showError mirrors search mode.
    AppBarWithLocateBar(
        // Keeps the measured height of the bar, in dp
        modifier = Modifier.onGloballyPositioned { itemHeight.value = with(density) { it.size.height.toDp() } },
        type = type,
        address = locateText.value,
        navigateUp = callback,
        onAddressChange = {
            locateText.value = it
            writeLocateText(it)
        },
        enabled = itemHeightFlag.value,
        onClick = {
            scope.launch {
                // Search mode is set before the hide animation suspends. Once the sheet reaches
                // Hidden, the sheet effect clears focus and unlocks the map but leaves search mode
                // on; showing the sheet again turns it off.
                expandDrawer()
                modalBottomSheetState.hide()
            }
        },
        showError = keyboard
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SetLocateSheet(
    paddingValues: PaddingValues,
    sheetState: ModalBottomSheetState,
    deliverType: DeliverType,
    confirmCallback: (GISGeocodeObj, Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    gisItems: List<GISItem>,
    isLoading: Boolean,
    latLng: LatLng?,
    addressInfo: GISGeocodeObj?,
    mapInitCallback: (LatLng) -> Unit,
    searchAddressCallback: () -> Unit,
    addressDetailCallback: () -> Unit,
    enableMapMove: Boolean,
    isSearchMode: Boolean,
) {
    // The transparent scrim, zero elevation and rectangle shape make the sheet look like a page
    // laid over the map. Tapping the list's bottom button hides the sheet and exposes the map.
    ModalBottomSheetLayout(
        sheetContent = {
            LocateItemListScreen(
                type = deliverType,
                gotoAddTitle = confirmCallback,
                goToSelectItem = {
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                },
                gisItems = gisItems
            )
        },
        modifier = Modifier.padding(paddingValues),
        sheetState = sheetState,
        sheetShape = RectangleShape,
        sheetElevation = 0.dp,
        scrimColor = Color.Transparent
    ) {
        // The next button needs isEnableSetLocate (named isLoading here) and must not be in search
        // mode. Drag reports are dropped by the empty onUserDragMap.
        GoogleMapForSetLocate(
            type = deliverType,
            enabled = isLoading && !isSearchMode,
            currentLocate = latLng,
            selectedGISGeocodeObj = addressInfo,
            onLocateChange = mapInitCallback,
            onSetLocate = searchAddressCallback,
            onMapMove = addressDetailCallback,
            onUserDragMap = {},
            enableMapMove = enableMapMove
        )
    }
}

// Draws the locate list with its header image, the titled groups of entries
// and the bottom locate button.
@Composable
private fun LocateItemListScreen(
    modifier: Modifier = Modifier,
    type: DeliverType,
    gotoAddTitle: (gisGeocodeObj: GISGeocodeObj, boolean: Boolean) -> Unit,
    goToSelectItem: () -> Unit,
    gisItems: List<GISItem>
) {
    // The when must cover every DeliverType, so a new type needs its own button text here.
    val text = when (type) {
        DeliverType.Send -> stringResource(R.string.globalexpress_set_locate_button_go_map_send)
        DeliverType.Get -> stringResource(R.string.globalexpress_set_locate_button_go_map_get)
    }
    Box(
        modifier
            .fillMaxSize()
            .imePadding()
            .background(gray150)
    ) {
        // The 48.dp bottom padding leaves room for the button row, which is drawn over the bottom
        // of this column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(gray150)
                .padding(bottom = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.globalexpress_img_drawer),
                contentDescription = "drawer",
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // A group counts as favorite only when its title equals the localized favorite string;
            // untitled groups and any other title show their full list.
            gisItems.forEach { gisItem: GISItem ->
                val isFavorite: Boolean = if(gisItem.title.isNotEmpty()) {
                    Text(
                        text = gisItem.title,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
                        color = gray500,
                        style = caption_1,
                    )
                    if(gisItem.title == stringResource(R.string.globalexpress_set_locate_favorite))
                        true
                    else false
                }else{
                    false
                }

                LocateList (
                    type = type,
                    expendMode = isFavorite,
                    onClick = gotoAddTitle,
                    gisItem = gisItem.gISItem
                )
            }
        }
        // The row is declared after the column inside the Box, so it draws on top; its click hides
        // the sheet.
        Row (modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = 10.dp, shape = RoundedCornerShape(0.dp,0.dp,10.dp,10.dp), clip = false)
            .clickable(onClick = goToSelectItem)
            .background(white)
            .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically){
            Icon(
                painter = painterResource(id = R.drawable.globalexpress_icon_locate),
                contentDescription = "icon_locate",
                modifier = Modifier
                    .padding(top = 12.dp, end = 4.dp, bottom = 12.dp),
                tint = Color.Unspecified
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp),
                color = primaryBlue,
                style = btn_2,
            )
        }
    }
}

// Shows the recommended items, with a button to expand the list
// when more items exist.
@Composable
private fun LocateList(
    modifier: Modifier = Modifier,
    expendMode: Boolean,
    type: DeliverType,
    onClick: (GISGeocodeObj, Boolean) -> Unit,
    gisItem: List<GisRecommend>
) {
    // remember has no key, so this initial value is kept across recompositions. A favorite group
    // starts with its first 5 items; other groups start with all of them.
    val shownRecommendLocate = remember {
        mutableStateOf(
            if (!expendMode)
                gisItem
            else
                gisItem.take(5)
        )
    }

    // For example, 8 favorite items show 5 with the button; tapping it shows all 8 and removes the
    // button. A non-favorite group never shows the button.
    val showExpend = shownRecommendLocate.value.size < gisItem.size

    // A new item list collapses the group again, because the unkeyed remember above would
    // otherwise keep the old list. A change to expendMode alone does not reset it.
    LaunchedEffect(
        gisItem
    ) {
        shownRecommendLocate.value =
            if (!expendMode)
                gisItem
            else
                gisItem.take(5)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.Transparent)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        shownRecommendLocate.value.forEach {
            LocateListItem(
                gisRecommend = it,
                type = type,
                onLocateClicked = onClick
            )
        }
        if (showExpend) {
            val expendText = stringResource(id = R.string.globalexpress_set_locate_favorite_expend)
            LocateMoreButton(
                text = expendText,
                onClick = remember(gisItem){{
                    shownRecommendLocate.value = gisItem
                }}
            )
        }
    }
}

// Map for picking a location: the map, its center marker, the locate button,
// the permission request and the effects that move the camera.
@Composable
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
fun GoogleMapForSetLocate(
    type: DeliverType,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    currentLocate: LatLng?,
    selectedGISGeocodeObj: GISGeocodeObj?,
    onLocateChange: (LatLng) -> Unit,
    onSetLocate: () -> Unit,
    onMapMove: () -> Unit,
    onUserDragMap: (Boolean) -> Unit,
    enableMapMove: Boolean
) {
    // 記錄地址備註，用來顯示Map上的Address
    val orderMemoState = remember { mutableStateOf(selectedGISGeocodeObj?.memo) }
    // Turns off the map's own location button and zoom controls; the custom ActionButton below
    // replaces the location button.
    val enableScrollZoomChange = remember {
        mutableStateOf(MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false))
    }

    // The style is reloaded from the raw resource on each recomposition.
    val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map)
    val mapProperties = MapProperties(mapStyleOptions = mapStyleOptions)
    val cameraPositionState = rememberCameraPositionState()
    val coroutineScope = rememberCoroutineScope()

    // Moves only while the sheet is hidden. enableMapMove is not a key, so a selection made while
    // the sheet is open does not move the camera. If the key changes mid-animation, the coroutine
    // is cancelled and onLocateChange is not called for the old selection.
    LaunchedEffect(key1 = selectedGISGeocodeObj) {
        if (selectedGISGeocodeObj != null && enableMapMove) {
            val latLng = GISGeocodeUtil.getLatLngForGoogleMap(selectedGISGeocodeObj)
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(latLng), 1000)
            orderMemoState.value = selectedGISGeocodeObj.memo
            onLocateChange(latLng)
        }
    }

    // The camera jumps with no animation at zoom 18. Only a new currentLocate re-runs this effect.
    LaunchedEffect(key1 = currentLocate) {
        if (selectedGISGeocodeObj == null && currentLocate != null) {
            // 如果只有經緯度，沒有memo，那就讓地圖移動，鎖定中心的位置，但不要自動call API
            cameraPositionState.position = CameraPosition.fromLatLngZoom(currentLocate, 18f)
        } else if (selectedGISGeocodeObj != null) {
            // 如果有選定的地址物件，就移到它的位置
            cameraPositionState.position =
                CameraPosition.fromLatLngZoom(GISGeocodeUtil.getLatLngForGoogleMap(selectedGISGeocodeObj), 18f)
        }
    }

    // userDropMap puts the marker into its moving state. actionBtnClicked marks a move started
    // through the locate button. permissionRequest is the key for RequestPermission, and null
    // means no request is pending.
    val userDropMap = remember { mutableStateOf(false) }
    val actionBtnClicked = remember { mutableStateOf(false) }
    val locateButtonVisibleState = remember { mutableStateOf(false) }
    val permissionRequest = remember { mutableStateOf<Int?>(null) }
    val context: Context = LocalContext.current
    // The result of the started intent sender goes to onGpsResult, together with the camera state
    // and onLocateChange.
    val locationPickerResult =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult()
        ) {
            onGpsResult(context, coroutineScope, onLocateChange, cameraPositionState, it)
        }

    // A local function, so it captures the remembered states and launcher of this composition.
    fun onPermissionGranted() {
        onLocationPermissionResult(
            context = context,
            resultLauncher = locationPickerResult,
            scope = coroutineScope,
            onMoreClick = onLocateChange,
            cameraPositionState = cameraPositionState,
            isPermission = locateButtonVisibleState,
            isDialog = actionBtnClicked
        )
    }

    // Clearing the key leaves the permission request without a key after a denial.
    val onPermissionDenied: () -> Unit = {
        permissionRequest.value = null
    }

    // Reading isMoving here restarts the effect at the start and end of every camera movement.
    val isMoving = cameraPositionState.isMoving
    // 使用 LaunchedEffect 監聽位置變化
    LaunchedEffect(isMoving) {
        // Trace of a drag. At the start the reason is GESTURE and the camera is moving, so
        // userDropMap is true, onMapMove runs and the memo label is cleared. At the end the camera
        // has stopped, so the event is logged, the target is reported, the locate button appears
        // and userDropMap turns false. onMapMove therefore runs twice per drag.
        val userDrop =
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        userDropMap.value = cameraPositionState.isMoving && userDrop

        if (userDrop && !cameraPositionState.isMoving) {
            setMixpanelEventMapMoved("即時快遞", type)
            onLocateChange(cameraPositionState.position.target)
            locateButtonVisibleState.value = true
        }

        // The flag is consumed once, so only the effect run right after the locate button counts
        // as a user move.
        if (actionBtnClicked.value) {
            // 按過定位按鈕後的移動，也當作使用者移動地圖
            userDropMap.value = true
            actionBtnClicked.value = false
        }
        // 使用者以手勢移動地圖時通知外部
        if (userDrop) {
            onMapMove()
        }
        // 如果使用者有移動地圖，就把紀錄在orderMemoState中的地址抹除
        if (userDropMap.value) {
            orderMemoState.value = null
        }

        onUserDragMap(userDropMap.value)
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                properties = mapProperties,
                uiSettings = enableScrollZoomChange.value
            )

            // Sits at the center of the map box, so the camera target reported after a drag is the
            // point under the marker.
            MapMarker(
                modifier = Modifier.align(Alignment.Center),
                type = type,
                locateText = orderMemoState.value,
                shouldMove = userDropMap.value
            )

            // Set to true after a gesture ends. The permission helpers receive the same state and
            // can change it.
            if (locateButtonVisibleState.value) {
                ActionButton(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(bottom = 16.dp, end = 12.dp),
                    icon = R.drawable.globalexpress_icon_current_location,
                    onClick = {
                        onPermissionCheckResult(
                            context = context,
                            attemptCount = permissionRequest,
                            resultLauncher = locationPickerResult,
                            scope = coroutineScope,
                            onMoreClick = onLocateChange,
                            cameraPositionState = cameraPositionState,
                            isPermission = locateButtonVisibleState,
                            isDialog = actionBtnClicked
                        )
                    }
                )
            }
        }

        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Enabled as computed by the caller; the click forwards to onSetLocate, which in this
            // file opens the remark sheet.
            CommonPositiveButton(
                enabled = enabled,
                buttonText = stringResource(R.string.globalexpress_set_locate_button_next),
                onButtonClick = { onSetLocate() }
            )
        }
    }

    // Keyed by permissionRequest.value, so a new key value starts another request and a null value
    // means no request is pending.
    RequestPermission(
        onPermissionGranted = { onPermissionGranted() },
        onPermissionDenied = onPermissionDenied,
        type = PermissionType.Location,
        requestKey = permissionRequest.value
    )
}
