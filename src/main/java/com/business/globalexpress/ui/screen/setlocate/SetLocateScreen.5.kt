package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.GISItem
import com.business.globalexpress.ui.components.common.AppBarWithLocateBar
import com.business.globalexpress.ui.components.type.DeliverType
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Typed text is stored in locateText before writeLocateText receives it.
 */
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
    // onGloballyPositioned fires after every layout pass, so itemHeight follows the bar whenever
    // it resizes.
    AppBarWithLocateBar(
        // Keeps the measured height of the bar, in dp
        modifier = Modifier.onGloballyPositioned { itemHeight.value = with(density) { it.size.height.toDp() } },
        type = type,
        locateName = locateText.value,
        callback = callback,
        writeLocateText = {
            locateText.value = it
            writeLocateText(it)
        },
        isFirst = itemHeightFlag.value,
        expandDrawer = {
            scope.launch {
                // expandDrawer() runs first, before the sheet starts its hide animation; hide()
                // suspends until that animation ends, so it needs the launched coroutine.
                expandDrawer()
                modalBottomSheetState.hide()
            }
        },
        keyboard = keyboard
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SetLocateSheet(
    paddingValues: PaddingValues,
    modalBottomSheetState: ModalBottomSheetState,
    type: DeliverType,
    resultSearchList: List<GISItem>,
    writeLocateItem: (GISGeocodeObj, Boolean) -> Unit,
    scope: CoroutineScope,
    isMap: Boolean,
    initCameraPosition: LatLng,
    locateItem: GISGeocodeObj,
    writeResultSearchList: (String) -> Unit,
    writeHaveAddress: () -> Unit,
    getGoogleMap: () -> Unit,
    mapInitFlag: MutableState<Boolean>,
    firstPage: MutableState<Boolean>
) {
    // A transparent scrim and zero elevation leave the map beneath fully visible while the sheet
    // is open; the padding applies to both the sheet and the map.
    ModalBottomSheetLayout(
        sheetContent = {
            LocateItemListScreen(
                type = type,
                list = resultSearchList,
                callback = { location, isMap ->
                    writeLocateItem(location, isMap)
                },
                expandDrawer = {
                    scope.launch {
                        // hide() is a suspend function, so it is launched in scope because this
                        // callback is not a coroutine.
                        modalBottomSheetState.hide()
                    }
                }
            )
        },
        modifier = Modifier.padding(paddingValues),
        sheetState = modalBottomSheetState,
        sheetShape = RectangleShape,
        sheetElevation = 0.dp,
        scrimColor = Color.Transparent
    ) {
        // mapInitFlag.value is read here, so the map recomposes whenever that flag changes.
        GoogleMapForSetLocate(
            type = type,
            isMap = isMap,
            initCameraPosition = initCameraPosition,
            locateItem = locateItem,
            writeResultSearchList = writeResultSearchList,
            writeHaveAddress = writeHaveAddress,
            getGoogleMap = getGoogleMap,
            writeFirstPage = { firstPage.value = it },
            initFlag = mapInitFlag.value
        )
    }
}
