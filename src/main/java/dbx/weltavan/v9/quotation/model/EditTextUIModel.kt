/*
 * Models one row of an address-entry list, holding its label, typed text, focus and enabled flags,
 * colour and icon resource ids, and the geocoded location it refers to. The companion factories
 * build start, drop-off and stop rows with preset flags, resources and recommend-list scenarios,
 * and each one fills the row text from the location through one shared helper. The class is
 * Serializable and its fields carry Gson names, so rows can be passed or stored whole.
 */
package dbx.weltavan.v9.quotation.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_request.RecommendListScenarioType
import java.io.Serializable

/**
 * The position and type fields are mutable, so a list can renumber or retype rows in place. Rows
 * built without overrides use the normal text colour and the not-focused icon. No factory here
 * sets isAddressValid or initSettingType, so their defaults apply.
 */
data class EditTextUIModel(
    @SerializedName("Type")
    var type: AddressEditTextType,
    @SerializedName("Position")
    var position: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("InputContent")
    var inputContent: String? = null,
    @SerializedName("Hint")
    val hint: String? = null,
    @SerializedName("IsFocusStatus")
    var isFocusStatus: Boolean = false,
    @SerializedName("IsEnable")
    var isEnable: Boolean = true,
    @SerializedName("IsRequired")
    val isRequired: Boolean = false,
    @SerializedName("EnableDelete")
    var enableDelete: Boolean = false,
    @SerializedName("LocationInfo")
    var locationInfo: GISGeocodeObj? = null,
    @SerializedName("ColorId")
    var colorId: Int = R.color.call_car_text_normal,
    @SerializedName("IconId")
    var iconId: Int = R.drawable.ic_address_not_focused,
    @SerializedName("IsAddressValid")
    val isAddressValid: Boolean = false,
    @SerializedName("InitSettingType")
    var initSettingType: Int? = null,
    @SerializedName("RecommendListScenarioType")
    var recommendListScenarioType: RecommendListScenarioType? = null
) : Serializable {

    /**
     * No factory in this class builds a FINAL_STEP row.
     */
    enum class AddressEditTextType() {
        STOP, TERMINAL, START, FINAL_STEP
    }

    companion object {
        /**
         * The start row is disabled, so its text can only come from the given location. Its title
         * is read through the application context, not from a caller.
         */
        fun addStartModel(position: Int,locationInfo: GISGeocodeObj? = null): EditTextUIModel {
            return EditTextUIModel(
                type = AddressEditTextType.START,
                position = position,
                title = WeltaVanApplication.context.getString(R.string.common_title_getOn),
                inputContent = getInputAddresss(locationInfo),
                hint = "",
                isFocusStatus = false,
                isEnable = false,
                isRequired = true,
                enableDelete = false,
                locationInfo = locationInfo,
                colorId = R.color.color_select,
                iconId = R.drawable.ic_address_start,
            )
        }

        /**
         * If context is null, title and hint are both null. The row starts focused and is tied to
         * the EDIT_END recommendation scenario.
         */
        fun addStopModel(
            context: Context?,
            position: Int,
            locationInfo: GISGeocodeObj? = null
        ): EditTextUIModel {
            return EditTextUIModel(
                type = AddressEditTextType.STOP,
                position = position,
                title = context?.getString(R.string.common_title_dropOff),
                inputContent = getInputAddresss(locationInfo),
                hint = context?.getString(R.string.call_car_address_tvc_place_holder_optional_address),
                isFocusStatus = true,
                isEnable = true,
                isRequired = true,
                enableDelete = false,
                locationInfo = locationInfo,
                colorId = R.color.call_car_text_drop_off,
                iconId = R.drawable.ic_address_end,
                recommendListScenarioType = RecommendListScenarioType.EDIT_END
            )
        }

        /**
         * A stop row is the only kind that is optional and deletable. It keeps the default colour
         * and icon and uses the EDIT_STOP scenario.
         */
        fun addTerminalModel(position: Int,locationInfo: GISGeocodeObj? = null): EditTextUIModel {
            return EditTextUIModel(
                type = AddressEditTextType.TERMINAL,
                position = position,
                title = WeltaVanApplication.context.getString(R.string.common_title_stop),
                inputContent = getInputAddresss(locationInfo),
                hint = "請輸入停靠地址",
                isFocusStatus = false,
                isEnable = true,
                isRequired = false,
                enableDelete = true,
                locationInfo = locationInfo,
                recommendListScenarioType = RecommendListScenarioType.EDIT_STOP
            )
        }

        /**
         * A null location gives null text, so a new row shows its hint until an address is chosen.
         */
        private fun getInputAddresss(locationInfo: GISGeocodeObj?): String? {
            return locationInfo?.let { it.locationTitleForDisplay }
        }
    }
}
