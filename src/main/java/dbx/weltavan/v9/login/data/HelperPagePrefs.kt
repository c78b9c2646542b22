/*
 * Caches help-page link strings from a GetHelpPageObj in the HELPER_PAGE preference store, and
 * maps an order's service type to the key whose link should be shown. saveGetHelpPageObj passes
 * each field of the object to putValue, which writes one preference entry per HelperPagePrefsKey,
 * named by its feildName. getGetHelpPageObjURL reads one entry back, and clearAll empties the
 * whole store. checkModeToHelperPagePrefsKey needs no store access and returns a
 * HelperPagePrefsKey, the type getGetHelpPageObjURL takes.
 */
package dbx.weltavan.v9.login.data

import androidx.datastore.preferences.core.stringPreferencesKey

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.GetHelpPageObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType

class HelperPagePrefs {

    fun saveGetHelpPageObj(
        data: GetHelpPageObj?
    ) {
        // A null object writes nothing, so any links stored earlier stay in place.
        @Suppress("ReturnCount")
        if (data == null) {
            return
        }

        // Each HelperPagePrefsKey entry has exactly one write below. A null field is skipped
        // inside putValue, so a response missing a link keeps the cached value for that key
        // instead of erasing it; only clearAll removes such values.
        putValue(HelperPagePrefsKey.TAXI_KEY, data.taxi)
        putValue(HelperPagePrefsKey.DIVERSIFIED_TAXI_KEY, data.diversifiedTaxi)
        putValue(HelperPagePrefsKey.PREPRICED_KEY, data.prepriced)
        putValue(HelperPagePrefsKey.DESIGNATED_DRIVER_KEY, data.designatedDriver)
        putValue(HelperPagePrefsKey.HOURLY_DRIVER_KEY, data.hourlyDriver)
        putValue(HelperPagePrefsKey.MOVER_KEY, data.mover)
        putValue(HelperPagePrefsKey.JUMPSTART_KEY, data.jumpstart)
        putValue(HelperPagePrefsKey.HAPPYGO_KEY, data.happygo)
        putValue(HelperPagePrefsKey.POINTS_KEY, data.points)
        putValue(HelperPagePrefsKey.FEMALEDRIVER_KEY, data.femaleDriver)
        putValue(HelperPagePrefsKey.USBCHARGER_KEY, data.usbCharger)
        putValue(HelperPagePrefsKey.SAFETYSEAT_KEY, data.safetySeat)
        putValue(HelperPagePrefsKey.SERVICELINE_KEY, data.serviceLine)
        putValue(HelperPagePrefsKey.PRIVACY_KEY, data.privacy)
        putValue(HelperPagePrefsKey.DESIGNATEDDRIVERCONTRACT_KEY, data.designatedDriverContract)
        putValue(HelperPagePrefsKey.FARES_KEY, data.fares)
        putValue(HelperPagePrefsKey.SPECIALS_KEY, data.specials)
        putValue(HelperPagePrefsKey.LOTTERY_KEY, data.lottery)
        putValue(HelperPagePrefsKey.LOCATIONISSUE_KEY, data.locationIssue)
        putValue(HelperPagePrefsKey.CTBCREWARDS_KEY, data.ctbcRewards)
        putValue(HelperPagePrefsKey.SINOPACREWARDS_KEY, data.sinopacRewards)
        putValue(HelperPagePrefsKey.SMS_ISSUE_KEY, data.smsIssue)
        putValue(HelperPagePrefsKey.FAQ_KEY, data.faq)
        putValue(HelperPagePrefsKey.GREEN_VEHICLE, data.greenVehicle)
        putValue(HelperPagePrefsKey.FAST_PRIORITY, data.fastPriority)
        putValue(HelperPagePrefsKey.APPLY_RIDE_CREDIT_KEY, data.applyRideCredit)
        putValue(HelperPagePrefsKey.SHOW_LOCATION, data.showClientLocation)
        putValue(HelperPagePrefsKey.CANCEL_RIDE, data.cancelRide)
        putValue(HelperPagePrefsKey.AIRPORT, data.airport)
    }

    /**
     * The preference key is built from feildName, so the stored name is case-sensitive:
     * SMS_ISSUE_KEY is stored as "SmsIssue", not "smsIssue".
     */
    private fun putValue(key: HelperPagePrefsKey, value: String?) {
        value?.let {
            PreferenceDataStoreManager.putValue(
                key = stringPreferencesKey(key.feildName),
                value = it,
                type = PreferenceDataStoreType.HELPER_PAGE
            )
        }
    }

    /**
     * Reads from the same HELPER_PAGE store that putValue writes. A key that was never saved, or
     * was wiped by clearAll, yields an empty string rather than null.
     */
    fun getGetHelpPageObjURL(
        fieldNameKey: HelperPagePrefsKey
    ): String {
        return PreferenceDataStoreManager.getValue(
            key = stringPreferencesKey(fieldNameKey.feildName),
            type = PreferenceDataStoreType.HELPER_PAGE
        ) ?: ""
    }

    /**
     * 清除所有問題小幫手的連結
     */
    fun clearAll() {
        PreferenceDataStoreManager.clear(
            type = PreferenceDataStoreType.HELPER_PAGE
        )
    }

    companion object {

        @Suppress("DuplicatedCode", "CyclomaticComplexMethod", "ReturnCount")
        fun checkModeToHelperPagePrefsKey(mode: Int?): HelperPagePrefsKey {
            // Fallback returned when no check matches, including a null mode, since null never
            // equals any of the values.
            val key = HelperPagePrefsKey.TAXI_KEY
            // Checks run top to bottom and the first match wins. Airport variants share the key of
            // their plain type; for example, AirportDiversifiedLuxury maps to
            // DIVERSIFIED_TAXI_KEY, whose link is then read under "diversifiedTaxi".
            if (mode == OrderInfoSvcType.Taxi.value) {
                return HelperPagePrefsKey.TAXI_KEY
            }
            if (mode == OrderInfoSvcType.AirportTaxi.value) {
                return HelperPagePrefsKey.TAXI_KEY
            }
            if (mode == OrderInfoSvcType.DiversifiedComfort.value) {
                return HelperPagePrefsKey.DIVERSIFIED_TAXI_KEY
            }
            if (mode == OrderInfoSvcType.AirportDiversifiedComfort.value) {
                return HelperPagePrefsKey.DIVERSIFIED_TAXI_KEY
            }
            if (mode == OrderInfoSvcType.DiversifiedLuxury.value) {
                return HelperPagePrefsKey.DIVERSIFIED_TAXI_KEY
            }
            if (mode == OrderInfoSvcType.AirportDiversifiedLuxury.value) {
                return HelperPagePrefsKey.DIVERSIFIED_TAXI_KEY
            }
            if (mode == OrderInfoSvcType.DiversifiedBusiness.value) {
                return HelperPagePrefsKey.DIVERSIFIED_TAXI_KEY
            }
            if (mode == OrderInfoSvcType.AirportDiversifiedBusiness.value) {
                return HelperPagePrefsKey.DIVERSIFIED_TAXI_KEY
            }
            // 安全座椅
            if (mode == OrderInfoSvcType.DiversifiedBaby.value) {
                return HelperPagePrefsKey.SAFETYSEAT_KEY
            }
            if (mode == OrderInfoSvcType.GreenEnergy.value) {
                return HelperPagePrefsKey.GREEN_VEHICLE
            }
            if (mode == OrderInfoSvcType.FastPriority.value) {
                return HelperPagePrefsKey.FAST_PRIORITY
            }
            if (mode == OrderInfoSvcType.DesignatedDriver.value) {
                return HelperPagePrefsKey.DESIGNATED_DRIVER_KEY
            }
            // The two designated-driver types map to separate keys, so per-hour orders read the
            // "hourlyDriver" link.
            if (mode == OrderInfoSvcType.DesignatedDriverForHour.value) {
                return HelperPagePrefsKey.HOURLY_DRIVER_KEY
            }
            // 預設值為計程車
            return key
        }
    }
}
