/*
 * Groups three nullable settings sections that Gson reads from the LocationSharingSettings,
 * RidePreferences and NotificationSettings keys. Any missing key leaves its section null.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

data class UserSetting(
    @SerializedName("LocationSharingSettings")
    val locationSharingSettings: LocationSharingSettings? = null,
    @SerializedName("RidePreferences")
    val ridePreferences: RidePreferences? = null,
    @SerializedName("NotificationSettings")
    val notificationSettings: NotificationSettings? = null,
)
