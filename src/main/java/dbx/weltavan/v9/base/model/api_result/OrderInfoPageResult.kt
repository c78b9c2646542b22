/*
 * Wraps the settings map returned by the order info page call, keyed by each service type's value
 * as text, and answers two lookups on it: whether an address city lies in that type's service
 * area, and which special-requirement options apply.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderInfoPageSettingObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import java.util.HashMap

data class OrderInfoPageResult(
    @SerializedName("Data")
    val data: HashMap<String, OrderInfoPageSettingObj>? = null
) : BaseResult(){

    // Available unless the service type lists specific cities and the address city is not among them
    fun isServiceAvailable(addressGisObj: GISGeocodeObj?, orderInfoSvcType: OrderInfoSvcType?): Boolean {
        // A null service type yields the key "null", which normally matches no entry, so the check
        // then passes.
        val key = orderInfoSvcType?.value.toString()
        return data?.let {
            if (it.containsKey(key)) {
                it[key]?.specificServiceArea?.let { cityList ->
                    if (cityList.size > 0) {
                        val city = addressGisObj?.city
                        data[key]?.specificServiceArea!!.forEach {
                            if (city == it) return true
                        }
                        return false
                    }
                }
            }
            // Reached when the key is absent or its city list is null or empty, meaning no area
            // restriction.
            true
        } ?: true
    }

    fun getSettingsForSpecialRequirement(orderInfoSvcType: OrderInfoSvcType): List<SpecOrderOptObj>? {
        return data?.let {
            val key = orderInfoSvcType.value.toString()
            // Null when the map itself is null or has no entry for this key.
            if (it.containsKey(key)) it[key]?.specOrderOptObj else null
        }
    }

}
