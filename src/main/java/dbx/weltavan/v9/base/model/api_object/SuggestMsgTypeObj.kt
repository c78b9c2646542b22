package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 建議問題種類
 */
data class SuggestMsgTypeObj(
    /**
     * 問題編號
     */
    @SerializedName("MsgId")
    val msgId: Int? = null,
    /**
     * 問題名稱
     */
    @SerializedName("MsgName")
    val msgName: String? = null,
    /**
     * 車輛代號
     */
    @SerializedName("CarId")
    val carID: Int? = null,
    /**
     * 顯示種類
     */
    @SerializedName("ShowType")
    val showType: Int? = null,
    /**
     * 問題顯示順序
     */
    @SerializedName("ShowOrder")
    val showOrder: Int? = null,
    /**
     * 回應文字
     */
    @SerializedName("RespText")
    val respText: String? = null,
) : Serializable
