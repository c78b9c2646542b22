/*
 * Holds the state of one editable address row: its label and hint, the typed text, the chosen
 * location and geocode result, and flags for the row's buttons and validity. Gson uses the
 * annotated names, and the class is also Java Serializable. The helper methods compare the typed
 * text with the geocode title, combine the two clear-button flags, and wipe the location data.
 */
package dbx.weltavan.v9.base.widget.editRecyclerAddedView.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.manager.MarkerManager

import java.io.Serializable

data class EditAddedViewModel(
    @SerializedName("ridding_stats_text")
    var textRidingStatsText: String? = null,

    @SerializedName("address_hint")
    var editAddressHint: String? = null,

    @SerializedName("ridding_stats")
    var textRidingStats: Int = MarkerManager.MarkerStyleType.BOARDING.value,

    @SerializedName("address")
    var textAddress: String? = null,

    @SerializedName("complete_address")
    var completeAddress: String? = null,

    @SerializedName("latlng")
    var latLng: LatLng? = null,

    @SerializedName("locationInfo")
    var locationInfo: GISGeocodeObj? = null,

    @SerializedName("addedButtonVisible")
    var isShowAddedButton: Boolean = false,

    @SerializedName("editViewEnable")
    var isEditViewEnable: Boolean = true,

    @SerializedName("textColorBoolean")
    var isShowStatusTextColor: Boolean = false,

    @SerializedName("isEnableClearButton")
    var isEnableClearButton: Boolean = true,

    @SerializedName("clearButtonBoolean")
    var isShowClearButton: Boolean = false,

    @SerializedName("currentInputString")
    var currentInputString: String? = null,

    @SerializedName("isAddressValid")
    var isAddressValid: Boolean = false,

    @SerializedName("isAddressRequired")
    var isAddressRequired: Boolean = false,

    @SerializedName("flagVisibility")
    var flagVisibility: Boolean = true,

    @SerializedName("isGISGeocodeObjValid")
    var isGISGeocodeObjValid: Boolean = true,

    @SerializedName("isSelectAddress")
    var isSelectAddress: Boolean = false

) : Serializable {

    // Fills only the first two positional fields: the label from a string resource and a fixed
    // hint literal. All other fields keep their defaults, and WeltaVanApplication.context must
    // already be set.
    constructor() : this(
        WeltaVanApplication.context.getString(R.string.common_title_stop),
        "輸入停靠點")

    fun isInputAddressFitGisAddress() : Boolean {
        // Returns true only when the geocode result has an address and the input exactly matches
        // its display title, case included. For example, "Taipei" against "taipei" gives false.
        return if (locationInfo?.address != null && currentInputString != null) {
            currentInputString.equals(locationInfo?.locationTitleForDisplay, ignoreCase = false)
        } else {
            false
        }
    }

    fun setJumpStartModel(textRidingStatsText: String, editAddressHint: String) {
        this.textRidingStatsText = textRidingStatsText
        this.editAddressHint = editAddressHint
    }

    fun getIsShowClearButton() : Boolean {
        // Both flags must be true. If isShowClearButton is true but isEnableClearButton is false,
        // the result is false.
        return isEnableClearButton && isShowClearButton
    }

    // Clears only the location-derived fields and sets isGISGeocodeObjValid back to true. The
    // typed input, isAddressValid, isSelectAddress and the other flags are left unchanged.
    fun resetModel() {
        locationInfo = null
        latLng = null
        completeAddress = null
        textAddress = null
        isGISGeocodeObjValid = true
    }
}
