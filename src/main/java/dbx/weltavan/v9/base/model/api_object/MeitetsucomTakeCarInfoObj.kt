package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 美德預約單情報
 */
data class MeitetsucomTakeCarInfoObj (
        /* 上車地址 */
        @SerializedName("GetIn")
        var getIn: PositionInfoObj? = null,

        /* 下車地址 */
        @SerializedName("GetOut")
        var getOut: PositionInfoObj? = null,

        /* 上車地址 描述 */
        @SerializedName("GetInAddress")
        var getInAddress: String? = null,

        /* 下車地址 描述 */
        @SerializedName("GetOutAddress")
        var getOutAddress: String? = null,

        /* 車號 */
        @SerializedName("CarNumber")
        var carNumber : String? = null,

        /* 車型 */
        @SerializedName("CarTypeCode")
        var carTypeCode : String? = null,

        /* 姓名 */
        @SerializedName("Name")
        var name : String? = null,

        /* 電子信箱 */
        @SerializedName("Email")
        var email : String? = null,

        /* 電話 */
        @SerializedName("Phone")
        var phone: String?  = null,

        /* 性別 */
        @SerializedName("Sex")
        var sex : String? = null

) : Serializable
