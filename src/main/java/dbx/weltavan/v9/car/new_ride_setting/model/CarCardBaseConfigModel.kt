/*
 * Holds per-card service settings as a Gson-serializable data class. Every constructor parameter
 * has a default, so Kotlin also generates a no-argument constructor and a field missing from the
 * JSON keeps its default.
 */
package dbx.weltavan.v9.car.new_ride_setting.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only realtimeService defaults to true. jobSvc starts at 0, and driverType, increaseUnit and icon
 * stay null unless set.
 */
data class CarCardBaseConfigModel(
    @SerializedName("realtimeService")
    val realtimeService: Boolean = true,
    @SerializedName("reserveService")
    val reserveService: Boolean = false,
    @SerializedName("realtimeMultiCars")
    val realtimeMultiCars: Boolean = false,
    @SerializedName("reserveMultiCars")
    val reserveMultiCars: Boolean = false,
    @SerializedName("crossDispatch")
    val crossDispatch: Boolean = false,
    @SerializedName("altContact")
    val altContact: Boolean = false,
    @SerializedName("jobSvc")
    val jobSvc: Int = 0,
    @SerializedName("driverType")
    val driverType: Int? = null,
    @SerializedName("increaseUnit")
    val increaseUnit: Int? = null,
    @SerializedName("icon")
    val icon: String? = null
) : Serializable
