/*
 * Holds order-info page settings keyed by service type, where each key is the text form of an
 * OrderInfoSvcDef value. Each lookup method builds that same text key from the given service type
 * and reads one entry's service area, special-requirement options or payment options. When a key
 * is absent, the option lookups return null and the availability check returns true.
 */
package dbx.weltavan.api_dispatch.dispatch_rep

import dbx.weltavan.api_dispatch.OrderInfoPageSettingObj
import dbx.weltavan.api_dispatch.PayOptInfoObj
import dbx.weltavan.api_dispatch.SpecOrderOptObj
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef

data class DispatchSettingsOrderInfoPageRep(val Data: HashMap<String, OrderInfoPageSettingObj>) : BaseRep() {

    /**
     * Whether any of the premium service types has the new pre-quotation enabled
     */
    fun isPreQuotationEnabled(): Boolean{
        // Returns at the first entry whose key is one of the seven listed types and that has
        // EnableNewPreQuota set. Other keys are ignored even when their flag is set.
        Data.forEach {
            if(
                    ((it.key == OrderInfoSvcDef.EX_LUXURY.value.toString())
                            || (it.key == OrderInfoSvcDef.EX_COMFORT.value.toString())
                            || (it.key == OrderInfoSvcDef.EX_BUSINESS.value.toString())
                            || (it.key == OrderInfoSvcDef.EX_BABY.value.toString())
                            || (it.key == OrderInfoSvcDef.AIRPORT_EX_COMFORT.value.toString())
                            || (it.key == OrderInfoSvcDef.AIRPORT_EX_LUXURY.value.toString())
                            || (it.key == OrderInfoSvcDef.AIRPORT_EX_BUSINESS.value.toString())
                    )
                && it.value.EnableNewPreQuota
            ){
                return true
            }
        }
        return false
    }

    /** Whether serviceType is available in the city of addressGisObj */
    fun isServiceAvailable(addressGisObj: GISGeocodeObj, serviceType: OrderInfoSvcDef): Boolean {
        // The lookup only finds an entry if Data's keys use this same toString form of
        // serviceType.value.
        val key = serviceType.value.toString()
        if (Data.containsKey(key)) {
            Data[key]?.SpecificServiceArea?.let { specificServiceArea ->
                if (specificServiceArea.isNotEmpty()) {
                    // Only a non-empty SpecificServiceArea restricts the service, and then
                    // availability depends on whether it contains the address's city.
                    return specificServiceArea.contains(addressGisObj.city)
                }
            }
        }
        // A missing entry, a null area or an empty area all count as available.
        return true
    }

    /** Finds the special requirement options for the serviceType */
    fun getSettingsForSpecialRequirement(serviceType: OrderInfoSvcDef): ArrayList<SpecOrderOptObj>? {
        val key = serviceType.value.toString()
        if (Data.containsKey(key)) {
            // Returns null both when the entry has no SpecOrderOpt and, via the check above, when
            // the key is absent.
            return Data[key]?.SpecOrderOpt
        }
        return null
    }

    /** Finds the payment methods for the serviceType */
    fun getSettingsForPaymentMethods(serviceType: OrderInfoSvcDef): ArrayList<PayOptInfoObj>? {
        val key = serviceType.value.toString()
        if (Data.containsKey(key)) {
            // Same null rules as the special-requirement lookup, but for PayOptInfo.
            return Data[key]?.PayOptInfo
        }
        return null
    }
}
