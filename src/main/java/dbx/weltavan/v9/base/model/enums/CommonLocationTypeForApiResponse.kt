/*
 * Classifies saved locations by integer type, and turns a type plus an optional geocoded location
 * into display text or a mixpanelName label. Callers pass the raw int, not the enum, and the
 * display strings come from Android string resources.
 */
package dbx.weltavan.v9.base.model.enums

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.AddressResolutionUtil

/**
 * 常用地點類別
 */
enum class CommonLocationTypeForApiResponse(val value: Int, val mixpanelName: String) {
    HOME(1,"住家"),
    COMPANY(2,"公司"),
    FAVORITE(3,"最愛地點"),
    RIDE_HISTORY(4,"歷程");

    companion object {

        /**
         * A null object or a null title gives an empty string.
         */
        fun getPickupName(gisGeocodeObj: GISGeocodeObj?) = gisGeocodeObj?.locationTitleForDisplay ?: ""

        /**
         * Any value outside 1 to 4 returns an empty string.
         */
        fun getDropOfName(value: Int, context: Context, gisGeocodeObj: GISGeocodeObj?): String {
            return when (value) {
                FAVORITE.value -> {
                    when {
                        // With no saved location, the add-favorite prompt is shown instead of a
                        // name.
                        gisGeocodeObj == null -> context.getString(R.string.favorite_button_title_add_favorite)
                        // A blank title falls back to the "others" part of the parsed address.
                        gisGeocodeObj.displayTitle.isNullOrBlank() -> {
                            AddressResolutionUtil.addressResolution(gisGeocodeObj.address).others.toString()
                        }
                        else -> gisGeocodeObj.locationTitleForDisplay ?: ""
                    }
                }

                // Whether a location is present only selects the resource; its contents are not
                // read.
                HOME.value -> {
                    if(gisGeocodeObj == null) {
                        context.getString(R.string.favorite_nav_title_home)
                    }else{
                        context.getString(R.string.callCarFavoriteAdd_text_home)
                    }
                }

                COMPANY.value -> {
                    if(gisGeocodeObj == null) {
                        context.getString(R.string.favorite_nav_title_company)
                    }else{
                        context.getString(R.string.callCarFavoriteAdd_text_company)
                    }
                }

                // A null object is not special-cased here; its null address goes straight to
                // AddressResolutionUtil.
                RIDE_HISTORY.value -> AddressResolutionUtil.addressResolution(gisGeocodeObj?.address).others.toString()

                else -> ""
            }
        }


        /**
         * An unknown type, such as 5, yields an empty label.
         */
        fun convertToMixpanelName(type: Int): String{
            return CommonLocationTypeForApiResponse.entries.firstOrNull{ it.value == type }?.mixpanelName ?: ""
        }
    }
}
