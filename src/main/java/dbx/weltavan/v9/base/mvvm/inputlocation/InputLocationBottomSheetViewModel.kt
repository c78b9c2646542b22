/*
 * Keeps the name and memo typed into the location sheet as Compose state, and saves them with a
 * geocode as a new favourite of type OTHER through the repository. handleSetLocation sets
 * loadApiState to Loading and then sends the request. On either result it sets the state back to
 * null and clears both fields. The fields are read when the request is built, so they must be set
 * before handleSetLocation is called.
 */
package dbx.weltavan.v9.base.mvvm.inputlocation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InputLocationBottomSheetViewModel(private val repository: InputLocationBottomSheetRepository) :
    ViewModel() {

    /**
     * null means no request is running; Loading is the only other value.
     */
    private val _loadApiState = MutableStateFlow<InputLocationBottomSheetApiState?>(null)
    val loadApiState: StateFlow<InputLocationBottomSheetApiState?> = _loadApiState.asStateFlow()

    /**
     * The setter is private, so changes go only through setLocationName, setLocationMemo or
     * clearLocationInfo.
     */
    var locationInfoName by mutableStateOf("")
        private set

    var locationInfoMemo by mutableStateOf("")
        private set

    fun setLocationName(nameString: String) {
        locationInfoName = nameString
    }

    fun setLocationMemo(memoString: String) {
        locationInfoMemo = memoString
    }

    //region Methods

    /**
     * 設定常用地址
     */
    fun handleSetLocation(
        gisGeocodeObj: GISGeocodeObj?,
        onSuccess: () -> Unit,
        showErrorMsg: (errorMsg: String) -> Unit
    ) {
        _loadApiState.update { InputLocationBottomSheetApiState.Loading }

        val myFavoriteAddressObj = MyFavoriteAddressObj().apply {
            id = 0 // 新增常用地址
            name = locationInfoName
            type = FavoriteType.OTHER.value
            memo = locationInfoMemo
            // The this. prefix is needed because the parameter has the same name as the property;
            // without it the parameter would be assigned to itself.
            this.gisGeocodeObj = gisGeocodeObj
        }

        val myFavoriteAddrEditRequest = MyFavoriteAddrEditRequest().apply {
            data = myFavoriteAddressObj
        }

        // On success the caller's onSuccess runs before the fields are cleared, so it can still
        // read the name and memo. On error the fields are cleared first, and only then is the
        // message shown.
        repository.postMyFavoriteAddrEdit(
            myFavoriteAddrEditRequest,
            onSuccess = {
                _loadApiState.update { null }
                onSuccess()
                clearLocationInfo()
            },
            onError = {
                _loadApiState.update { null }
                clearLocationInfo()
                showErrorMsg(it)
            }
        )
    }

    /**
     * Only clears name and memo; it does not change loadApiState.
     */
    fun clearCloseLocationDialogData() {
        clearLocationInfo()
    }

    fun onDestroyView() {
        // Disposes the favourite API helper through the repository.
        repository.dispose()
    }

    //endregion

    fun resetLoadingState() {
        // Sets the state back to idle and leaves the name and memo as they are.
        _loadApiState.update { null }
    }

    //region Private Methods

    private fun clearLocationInfo() {
        setLocationName("")
        setLocationMemo("")
    }

    //endregion
}
