/*
 * Returns the geocode object's display title; when that is missing, returns the localized
 * no-such-address text, or an empty string if that is turned off or the context is null.
 */
package dbx.weltavan.v9.base.common.extension

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

fun getCurrentInputString(gisGeocodeObj: GISGeocodeObj?, context: Context?,isReturnNoSuchAddress :Boolean = true): String {
    return gisGeocodeObj?.locationTitleForDisplay ?:
        if(isReturnNoSuchAddress){
            context?.getString(R.string.common_address_text_no_such_address) ?: ""
        }else{
            ""
        }

}
