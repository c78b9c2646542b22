/*
 * Backs a map screen for picking a delivery location, for the Get or Send type read from saved
 * state. Map coordinates go to getReverseAddress, which reverse-geocodes them, stores the first
 * result as the selected geocode object and, when an address came back, chains into a keyword
 * recommendation for that address. The keyword methods and checkAddress call the repository
 * through safeApiCall and merge the outcome into one immutable SetLocateUiState with copy-based
 * updates. Typed search text is kept in a plain field outside the flow, so changing it never emits
 * a new state.
 */
package com.business.globalexpress.ui.screen.setlocate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDoorplateAlert
import com.business.globalexpress.data.local.GlobalExpressAPIErrorCode
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.request.AddressCheckRequest
import com.business.globalexpress.data.model.api.request.AddressRecommendRequest
import com.business.globalexpress.data.model.api.request.AddressReverseRequest
import com.business.globalexpress.data.repository.AddressRepository
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.utils.GISGeocodeUtil
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SetLocateViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: AddressRepository
) : ViewModel() {
    /**
     * Single source of screen state; each method changes it only through update with copy, so
     * fields a call does not name keep their values.
     */
    private val _uiState: MutableStateFlow<SetLocateUiState> = MutableStateFlow(SetLocateUiState())
    val uiState: StateFlow<SetLocateUiState> = _uiState.asStateFlow()

    /**
     * Not part of the StateFlow, so observers are not notified when it changes; read it through
     * inputAddress.
     */
    private var _inputAddress: String = ""
    val inputAddress get() = _inputAddress

    private val type: DeliverType

    init {
        // The navigation argument must be present; checkNotNull throws IllegalStateException if
        // the key is missing, which fails ViewModel creation.
        type = checkNotNull(savedStateHandle["setLocateType"])
        _uiState.update { it.copy(type = type) }
    }

    fun setCurrentLatLng(latLng: LatLng) {
        _uiState.update { it.copy(currentLatLng = latLng) }
    }

    fun updateInputAddress(input: String) {
        _inputAddress = input
    }

    fun clearInputAddress() {
        _inputAddress = ""
    }

    /**
     * Recommendation list (listType 1) near the last known position; if currentLatLng is still
     * null, lat and lng are sent as null.
     */
    fun getRecommendAddressWithKeyWord(keyWord: String) {
        viewModelScope.launch {
            val currentLatLng = _uiState.value.currentLatLng
            val apiRequest = AddressRecommendRequest(
                keyWord = keyWord,
                lng = currentLatLng?.longitude,
                lat = currentLatLng?.latitude,
                listType = 1,
            )
            // The first lambda re-invokes this method with the same keyword.
            val result =
                safeApiCall({ getRecommendAddressWithKeyWord(keyWord) }) {
                    repository.addressRecommend(
                        apiRequest
                    )
                }

            _uiState.update {
                it.copy(
                    addressRecommendObj = result.result?.response,
                    isLoading = false,
                    userMessage = result.message,
                )
            }
        }
    }

    /**
     * Same request as getRecommendAddressWithKeyWord except listType 2; both write into the same
     * addressRecommendObj, so whichever finishes last wins.
     */
    fun searchAddressWithKeyWord(keyWord: String) {
        viewModelScope.launch {
            val currentLatLng = _uiState.value.currentLatLng
            val apiRequest = AddressRecommendRequest(
                keyWord = keyWord,
                lng = currentLatLng?.longitude,
                lat = currentLatLng?.latitude,
                listType = 2,
            )
            val result =
                safeApiCall({ searchAddressWithKeyWord(keyWord) }) {
                    repository.addressRecommend(
                        apiRequest
                    )
                }
            _uiState.update {
                it.copy(
                    addressRecommendObj = result.result?.response,
                    isLoading = false,
                    userMessage = result.message,
                )
            }
        }
    }

    fun getReverseAddress(latLng: LatLng?) {
        // A null position is ignored without launching a coroutine, leaving the state untouched.
        if (latLng == null) return
        viewModelScope.launch {
            val apiRequest =
                AddressReverseRequest(latLng.latitude, latLng.longitude, _uiState.value.type.value)
            val result =
                safeApiCall { repository.addressReverse(apiRequest) }

            val response = result.result?.response
            // Only the first geocode result is used; an empty or missing list gives a null
            // geocoder and an empty address.
            val firstResponse = response?.firstOrNull()
            val geoCoder = firstResponse?.geocoder
            val address = geoCoder?.address ?: ""
            val geoCoderLatLngForGoogleMap =
                GISGeocodeUtil.getLatLngForGoogleMap(geoCoder ?: GISGeocodeObj())
            // Enabled only on success when the returned point matches the previously selected
            // object, read here before the update below replaces it; null objects on either side
            // are compared as default GISGeocodeObj values.
            val isEnable = result.status == Resource.Status.SUCCESS &&
                    geoCoderLatLngForGoogleMap == GISGeocodeUtil.getLatLngForGoogleMap(_uiState.value.selectedGISGeocodeObj ?: GISGeocodeObj())

            val tooltip = result.message

            // The ADDRESS_NOT_FOUND error code forces true; otherwise it is true only when no
            // address came back, e.g. a null geocoder.
            val isNotFound =
                if (result.result?.errorCode == GlobalExpressAPIErrorCode.ADDRESS_NOT_FOUND.value) true
                else geoCoder?.address == null

            _uiState.update {
                it.copy(
                    selectedGISGeocodeObj = geoCoder,
                    isEnableSetLocate = isEnable,
                    appBarAddress = GISGeocodeUtil.getRoadDetail(address),
                    address = address,
                    isLoading = false,
                    toolTipMessage = tooltip,
                    isAddressNotExists = isNotFound,
                )
            }

            // Logs an analytics event when the server reports the address as outside the service
            // area.
            if (result.result?.errorCode == GlobalExpressAPIErrorCode.NOT_SERVICE_ADDRESS.value) {
                setMixpanelEventDoorplateAlert()
            }

            // For a found address such as "X", a second coroutine requests recommendations with
            // "X" as the keyword after the state above is already set.
            if (isNotFound.not()) {
                getRecommendAddressWithKeyWord(address)
            }
        }
    }

    fun checkAddress(onCheckResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val address: String = _uiState.value.selectedGISGeocodeObj?.address ?: ""
            val addressRequest = AddressCheckRequest()
            // The selected address goes into getAddress or sendAddress depending on the screen
            // type; the other field is left at its default.
            when (_uiState.value.type) {
                DeliverType.Get -> addressRequest.getAddress = address
                DeliverType.Send -> addressRequest.sendAddress = address
            }
            val result = safeApiCall { repository.addressCheck(addressRequest) }

            val alertInfo = result.result?.response
            // The callback runs before the state update, so state read inside it still holds the
            // previous checkTitle and checkContent.
            onCheckResult(result.result?.errorCode == GlobalExpressAPIErrorCode.SUCCESS.value)

            _uiState.update {
                it.copy(
                    isLoading = false,
                    userMessage = result.message,
                    checkTitle = alertInfo?.title,
                    checkContent = alertInfo?.content,
                )
            }
        }
    }

    /**
     * A null object clears the selection and address and sets appBarAddress from an empty string.
     */
    fun setAddressData(gisGeocodeObj: GISGeocodeObj?) {
        _uiState.update {
            it.copy(
                selectedGISGeocodeObj = gisGeocodeObj,
                appBarAddress = GISGeocodeUtil.getRoadDetail(gisGeocodeObj?.address ?: ""),
                address = gisGeocodeObj?.address
            )
        }
    }

    fun dismissToolTip(){
        _uiState.update { it.copy(toolTipMessage = null) }
    }

    /**
     * Overrides the flag computed by getReverseAddress; a later reverse lookup recomputes it.
     */
    fun setEnableSetLocate(isEnable: Boolean){
        _uiState.update { it.copy(isEnableSetLocate = isEnable) }
    }

    /**
     * Unlike setAddressData, this leaves address and appBarAddress unchanged.
     */
    fun setSelectedGISGeocodeObj(gisGeocodeObj: GISGeocodeObj){
        _uiState.update { it.copy(selectedGISGeocodeObj = gisGeocodeObj) }
    }

    fun setAddressRemark(addressRemark: String){
        _uiState.update { it.copy(addressRemark = addressRemark) }
    }
}
