/*
 * Supplies reservation time windows in minutes, as (upper, lower) pairs, for each call type. The
 * six setting objects are parsed from local preferences when the object is first accessed and are
 * then reused. Settings stored later are not seen, because nothing here reassigns them.
 * getUpperAndLowerLimit picks the bounds that match the call type. It falls back to the defaults
 * of 4320 and 30 minutes whenever either bound is missing.
 */
package dbx.weltavan.v9.ride_settings.reservationpool.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AirportSettingObj
import dbx.weltavan.v9.base.model.api_object.AssistSettingObj
import dbx.weltavan.v9.base.model.api_object.DesignatedSettingObj
import dbx.weltavan.v9.base.model.api_object.MoveHouseSettingObj
import dbx.weltavan.v9.base.model.api_object.PowerSettingObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

object ReservationTimeLimitManager {

    //預設預約上下限
    private const val DEFAULT_LOWER_TIME_LIMIT = 30
    /**
     * 4320 minutes, which is three days. This is also the fallback upper bound whenever a
     * configured pair is incomplete.
     */
    private const val DEFAULT_UPPER_TIME_LIMIT = 60 * 24 * 3

    //機場預約上下限 (網站)
    const val AIRPORT_WEB_RESERVATION_MIN_MINUTE = 60 * 24 * 3
    /**
     * 4320 to 64800 minutes, which is three to forty-five days.
     */
    const val AIRPORT_WEB_RESERVATION_MAX_MINUTE = 60 * 24 * 45

    //機場預約上下限 (APP)
    const val AIRPORT_RESERVATION_MIN_MINUTE = 30
    /**
     * 64800 minutes, which is forty-five days.
     */
    const val AIRPORT_RESERVATION_MAX_MINUTE = 60 * 24 * 45

    /**
     * Each loader reads one JSON string under its own key and parses it with Gson. A stored value
     * that is absent, null or empty leaves the field null.
     */
    private var reservationPoolSettingObj : ReservationPoolSettingObj? = getReservationSettingObj()
    private var designatedSettingObj : DesignatedSettingObj? = getDesignatedSettingObj()
    private var airportSettingObj : AirportSettingObj? = getAirportSettingObj()
    private var powerSettingObj : PowerSettingObj? = getPowerSettingObj()
    private var moveHouseSettingObj : MoveHouseSettingObj? = getMoveHouseSettingObj()
    private var assistSettingObj : AssistSettingObj? = getAssistSettingObj()


    /**
     * The pair order is (upper, lower). A null callCarType, or any type not listed, takes the
     * defaults. isAirportSupportedByWebsite only matters for AIRPORT_TAXI.
     */
    fun getUpperAndLowerLimit(
        callCarType : CallCarType?,
        isAirportSupportedByWebsite : Boolean = true
    ) : Pair<Int, Int>{
        // Setting objects that are absent, or fields missing from them, give null bounds here. The
        // let block below settles those nulls.
        return when(callCarType){
            CallCarType.BOOKING_TAXI -> Pair(
                reservationPoolSettingObj?.maxMinute,
                reservationPoolSettingObj?.minMinute
            )
            CallCarType.DESIGNATED_DRIVER -> Pair(
                designatedSettingObj?.reservationSetting?.maxMinute,
                designatedSettingObj?.reservationSetting?.minMinute
            )
            CallCarType.AIRPORT_TAXI -> getAirportUpperAndLowerLimit(isAirportSupportedByWebsite)
            CallCarType.JUMP_START -> Pair(
                powerSettingObj?.reservationSetting?.maxMinute,
                powerSettingObj?.reservationSetting?.minMinute
            )
            CallCarType.MOVING -> Pair(
                moveHouseSettingObj?.reservationSetting?.maxMinute,
                moveHouseSettingObj?.reservationSetting?.minMinute
            )
            CallCarType.ASSIST -> Pair(
                assistSettingObj?.reservationSetting?.maxMinute,
                assistSettingObj?.reservationSetting?.minMinute
            )
            else -> Pair(DEFAULT_UPPER_TIME_LIMIT,DEFAULT_LOWER_TIME_LIMIT)
        }.let { (upperLimit, lowerLimit) ->
            if(upperLimit != null && lowerLimit != null){
                // Both bounds must be present to be used. For example, maxMinute 1440 with a null
                // minMinute is dropped entirely and becomes (4320, 30), not (1440, 30).
                Pair(upperLimit, lowerLimit)
            }else{
                Pair(DEFAULT_UPPER_TIME_LIMIT, DEFAULT_LOWER_TIME_LIMIT)
            }
        }
    }

    /**
     * The result is never null even though the type allows it. With the flag set it is (64800,
     * 30). Without it the upper bound is capped at the three-day default, giving (4320, 30).
     */
    private fun getAirportUpperAndLowerLimit(isAirportSupportedByWebsite : Boolean) : Pair<Int?, Int?>{
        return if(isAirportSupportedByWebsite){
            Pair(AIRPORT_RESERVATION_MAX_MINUTE, AIRPORT_RESERVATION_MIN_MINUTE)
        }else{
            Pair(DEFAULT_UPPER_TIME_LIMIT, AIRPORT_RESERVATION_MIN_MINUTE)
        }
    }

    private fun getReservationSettingObj(): ReservationPoolSettingObj? {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<ReservationPoolSettingObj>() {}.type
        // Gson throws a JsonSyntaxException on malformed JSON. Because this runs during object
        // initialization, such an error would surface on first access to the object.
        return Gson().fromJson(json, type)
    }

    private fun getDesignatedSettingObj(): DesignatedSettingObj? {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.DESIGNATED_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<DesignatedSettingObj>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun getAirportSettingObj(): AirportSettingObj? {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.AIRPORT_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<AirportSettingObj>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun getPowerSettingObj(): PowerSettingObj? {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.POWER_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<PowerSettingObj>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun getMoveHouseSettingObj(): MoveHouseSettingObj? {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.MOVE_HOUSE_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<MoveHouseSettingObj>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun getAssistSettingObj(): AssistSettingObj? {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.ASSIST_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<AssistSettingObj>() {}.type
        return Gson().fromJson(json, type)
    }

}
