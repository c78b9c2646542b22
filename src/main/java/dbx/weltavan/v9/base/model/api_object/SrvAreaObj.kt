package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

/**
 * 服務圖示的範圍
 */
data class SrvAreaObj(
    /**
     * 服務種類
     */
    @SerializedName("SrvType")
    val srvType: Int? = null,
    /**
     * 服務範圍
     */
    @SerializedName("Value")
    val value: String? = null,
)
