/*
 * Links each ride card's "accept other car" checkbox to one of two cross-dispatch flags in the
 * AutoDispatchObj stored under AUTO_DISPATCH_TYPE. Car type 0 uses the ex flag and types 1 to 3
 * use the taxi flag. Default checked states are read from that stored object, and a toggle is
 * written back with a read-modify-write. Cards that share a flag are all given the same value, so
 * they stay in step.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingPayload

class RideCardAcceptOtherCarUseCase {
    fun getAcceptOtherCarTitle(
        carCardConfigKey: String,
        crossDispatch: Boolean
    ): String? {
        // Cards without cross dispatch get no title; otherwise config key "abc" yields
        // "abc_expand_search".
        if (crossDispatch.not()) return null
        return "${carCardConfigKey}_expand_search"
    }

    fun saveAcceptOtherCarCheckedToPref(
        carType: Int?,
        checked: Boolean
    ) {
        val type = object : TypeToken<AutoDispatchObj>() {}.type
        // The stored object is read first so that updating one flag keeps the other one; if
        // parsing gives null, a default object is used.
        val autoDispatch: AutoDispatchObj =
            Gson().fromJson(
                PreferenceDataStoreManager.getValue(
                    PreferenceDataStoreKey.AUTO_DISPATCH_TYPE,
                    PreferenceDataStoreType.LOCAL
                ),
                type
            ) ?: AutoDispatchObj()
        when (toCrossDispatchDirection(carType)) {
            CrossDispatchDirection.TAXI_TO_DIVERSIFIED -> autoDispatch.ex = checked
            CrossDispatchDirection.DIVERSIFIED_TO_TAXI -> autoDispatch.taxi = checked
            // Car types outside 0 to 3 change no flag, but the object is still written back.
            null -> Unit
        }
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, autoDispatch)
    }

    fun getAcceptOtherCarChecked(
        carType: Int?,
        autoDispatchObj: AutoDispatchObj?
    ): Boolean? {
        // Unknown car types return null, so callers can tell "no checkbox" apart from false. A
        // missing object reads as false.
        return when (toCrossDispatchDirection(carType)) {
            CrossDispatchDirection.TAXI_TO_DIVERSIFIED -> autoDispatchObj?.ex == true
            CrossDispatchDirection.DIVERSIFIED_TO_TAXI -> autoDispatchObj?.taxi == true
            null -> null
        }
    }

    fun getDefaultAcceptOtherCarCheckedMap(
        payloadById: Map<String, RideSettingPayload>
    ): Map<String, Boolean> {
        val type = object : TypeToken<AutoDispatchObj>() {}.type
        val autoDispatch: AutoDispatchObj? = Gson().fromJson<AutoDispatchObj>(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.AUTO_DISPATCH_TYPE,
                PreferenceDataStoreType.LOCAL
            ),
            type
        )
        // Without a stored object, the result is an empty map.
        autoDispatch ?: return emptyMap()
        // Only cards with cross dispatch on and a known car type get an entry; for example, a card
        // with carType 2 takes the taxi flag.
        return payloadById.mapNotNull { (cardId, payload) ->
            if (payload.carCardConfig.baseConfig.crossDispatch.not()) return@mapNotNull null
            val checked = getAcceptOtherCarChecked(payload.serviceCardItem.carType, autoDispatch) ?: return@mapNotNull null
            cardId to checked
        }.toMap()
    }

    fun getSameCrossDispatchTypeCheckedMap(
        payloadById: Map<String, RideSettingPayload>,
        carType: Int?,
        checked: Boolean
    ): Map<String, Boolean> {
        val crossDispatchDirection = toCrossDispatchDirection(carType)
            ?: return emptyMap()

        // Toggling a carType 1 card gives every cross-dispatch card of types 1 to 3 the same
        // value, since they all share the taxi flag. An unknown car type changes nothing.
        return payloadById
            .filterValues { payload ->
                payload.carCardConfig.baseConfig.crossDispatch &&
                    toCrossDispatchDirection(payload.serviceCardItem.carType) == crossDispatchDirection
            }
            .mapValues { checked }
    }

    // Taxi cards expand to diversified cars, diversified cards expand to taxis.
    private fun toCrossDispatchDirection(carType: Int?): CrossDispatchDirection? {
        return when (carType) {
            CAR_TYPE_TAXI -> CrossDispatchDirection.TAXI_TO_DIVERSIFIED
            CAR_TYPE_DIVERSIFIED_COMFORT,
            CAR_TYPE_DIVERSIFIED_LUXURY,
            CAR_TYPE_DIVERSIFIED_BUSINESS -> CrossDispatchDirection.DIVERSIFIED_TO_TAXI
            else -> null
        }
    }

    private enum class CrossDispatchDirection {
        TAXI_TO_DIVERSIFIED,
        DIVERSIFIED_TO_TAXI
    }

    private companion object {
        private const val CAR_TYPE_TAXI = 0
        private const val CAR_TYPE_DIVERSIFIED_COMFORT = 1
        private const val CAR_TYPE_DIVERSIFIED_LUXURY = 2
        private const val CAR_TYPE_DIVERSIFIED_BUSINESS = 3
    }
}
