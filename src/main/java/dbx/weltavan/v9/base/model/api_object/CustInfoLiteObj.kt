package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 等級升級內容
 */
data class CustInfoLiteObj(

    // 目前等級
    @SerializedName("VIPLv")
    var vipLv: Int? = null,

    /**
     *  等級名稱
    * */
    @SerializedName("VIPLvDescription")
    var vipLvDescription: String? = null,


    //升級進度
    @SerializedName("UpgradeProgress")
    var upgradeProgress: Int? = null,
    /**
     * 升級提醒
     */
    @SerializedName("UpgradeMessage")
    var upgradeMessage: String? = null,
    /**
     * 身分升級說明文字
     */
    @SerializedName("DirectionsText")
    var directionsText: String? = null,
) : Serializable
