package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
{
    "ReservationSetting":{
    }
}
*/
data class PowerSettingObj(
    @SerializedName("ReservationSetting")
    val reservationSetting: ReservationSettingObj? = null
) : Serializable
