/*
 * Gson type token describing ReservationPoolSettingObj for JSON deserialization.
 */
package dbx.weltavan.v9.ride_settings

import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj

class ReservationPoolSettingType : TypeToken<ReservationPoolSettingObj>()
