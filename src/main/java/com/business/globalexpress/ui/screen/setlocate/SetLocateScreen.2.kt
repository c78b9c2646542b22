package com.business.globalexpress.ui.screen.setlocate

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

@SuppressLint("MissingPermission")
@Composable
fun SetLocateScreen(
    modifier: Modifier = Modifier,
    model: SetLocateViewModel = koinViewModel(),
    onSetLocate: (GISGeocodeObj?, String, DeliverType) -> Unit,
    onNavigateUp: () -> Unit
) {
    val uiState = model.uiState.collectAsState()
    val scope = rememberCoroutineScope()

    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded.
    val confirmModalBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val addressRemarkModalBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val onShowAddressSheetClick = {
        scope.launch { addressRemarkModalBottomSheet.show() }
    }

    val context = LocalContext.current
    // A null location falls back to GISGeocodeUtil.defaultLatLng, so the screen still gets a
    // position to center on and query from.
    fetchUserLocation(context) { selectedLatLng ->
        model.setCurrentLatLng(selectedLatLng ?: GISGeocodeUtil.defaultLatLng)
    }

    // Kept with remember so the flag survives recomposition. It resets only if the screen leaves
    // composition.
    var requestAddressCalled by remember { mutableStateOf(false) }
    // This effect runs again whenever currentLatLng changes, but the flag lets only the first
    // non-null location trigger the recommendation request. Later location updates do not query
    // again.
    LaunchedEffect(uiState.value.currentLatLng) {
        if (!requestAddressCalled && uiState.value.currentLatLng != null) {
            requestAddressCalled = true
            // With no selected address the keyword is empty, which asks for nearby addresses, the
            // same as clearing the search field.
            val defaultAddress = uiState.value.selectedGISGeocodeObj?.address ?: ""
            model.getRecommendAddressWithKeyWord(defaultAddress)
        }
    }

    val onShowAddressSheetAndClose: () -> Unit = {
        onShowAddressSheetClick()
    }

    // Only a selection stores the object and opens the remark sheet. A deselection does nothing.
    val onAddressSelected = { gisObj: GISGeocodeObj, isSelected: Boolean ->
        if (isSelected) {
            model.setSelectedGISGeocodeObj(gisObj)
            onShowAddressSheetClick()
            // The analytics event fires only when the user typed a keyword. Picking from the
            // initial recommendations sends nothing. Missing coordinates are sent as 0.0, and
            // missing id, memo or address as empty or 0.
            if (model.inputAddress.isNotEmpty()) {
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

    val onReverseAddress = { latLng: LatLng ->
        model.getReverseAddress(latLng)
    }

    val dismissToolTip = {
        model.dismissToolTip()
    }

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

    val disableSetLocate = {
        model.setEnableSetLocate(false)
    }

    SetLocateScreen(
        modifier,
        uiState.value.currentLatLng,
        uiState.value.appBarAddress ?: "",
        uiState.value.type,
        uiState.value.addressRecommendObj?.GISItems ?: emptyList(),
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
    // Confirming passes the selected object (which may be null), the remark and the type to
    // onSetLocate, then leaves the screen.
    AddressRemarkBottomSheet(
        type = uiState.value.type,
        modalBottomSheetState = addressRemarkModalBottomSheet,
        currentPage = AddressRemarkStartPage.SetLocate,
        remarkState = ConfirmRequest(),
        defaultAddressRemark = uiState.value.selectedGISGeocodeObj?.address ?: "",
        onConfirm = onAddressRemark,
        onBackPressed = {
            scope.launch {
                addressRemarkModalBottomSheet.hide()
            }
        }
    )

    // Both back and confirm only hide the sheet. Confirming has no other effect.
    ConfirmBottomSheet(
        modalBottomSheetState = confirmModalBottomSheet,
        title = uiState.value.checkTitle ?: "",
        subTitle = uiState.value.checkContent ?: "",
        onBackPressed = {
            scope.launch {
                confirmModalBottomSheet.hide()
            }
        },
        confirmText = stringResource(id = R.string.globalexpress_common_button_i_known),
        onConfirm = {
            scope.launch {
                confirmModalBottomSheet.hide()
            }
        },
    )
}
