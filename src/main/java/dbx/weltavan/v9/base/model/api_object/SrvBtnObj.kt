/*
 * Holds one service icon that Gson maps from the SerializedName keys: its category id, active
 * dates, flags, display texts, link and ordering tags. The object is Serializable. Identity rests
 * only on siid, because equals and hashCode ignore every other field. A copy with changed fields
 * but the same siid therefore counts as the same icon in sets and maps.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 服務圖示
 */
class SrvBtnObj(
    /**
     * 服務圖示Id
     */
    @SerializedName("SIID")
    val siid: Int? = null,
    /**
     * 服務圖示類別Id
     */
    @SerializedName("SICID")
    val sicid: Int? = null,
    /**
     * 生效日期
     */
    @SerializedName("SDate")
    val sdate: String? = null,
    /**
     * 失效日期
     */
    @SerializedName("EDate")
    val edate: String? = null,
    /**
     * 是否啟用
     */
    @SerializedName("IsEnable")
    val isEnable: Boolean? = null,
    /**
     * 是否上線
     */
    @SerializedName("Online")
    val online: Boolean? = null,
    /**
     * 服務圖示名稱
     */
    @SerializedName("SIName")
    val siName: String? = null,
    /**
     * 圖示網址
     */
    @SerializedName("Icon")
    val icon: String? = null,
    /**
     * 圖示說明文字
     */
    @SerializedName("Intro")
    val intro: String? = null,
    /**
     * 公告文字
     */
    @SerializedName("PubText")
    val pubText: String? = null,
    /**
     * 公告圖示種類
     */
    @SerializedName("PubIcon")
    val pubIcon: Int? = null,
    /**
     * 連結類別
     */
    @SerializedName("LinkType")
    val linkType: Int? = null,
    /**
     * 連結網址
     */
    @SerializedName("LinkUrl")
    val linkUrl: String? = null,
    /**
     * 追蹤碼
     */
    @SerializedName("TraceTag")
    val traceTag: String? = null,
    /**
     * GA追蹤碼
     */
    @SerializedName("GATag")
    val gaTag: String? = null,
    /**
     * 圖示順序
     */
    @SerializedName("OrderTag")
    val orderTag: String? = null,
    /**
     * 置頂圖示順序
     */
    @SerializedName("TopOrderTag")
    val topOrderTag: String? = null,
    /**
     * 最後更新時間
     */
    @SerializedName("UpdDate")
    val updDate: String? = null,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using `is` keeps subclasses from ever equaling this
        // class, so equality stays symmetric.
        if (other?.javaClass != javaClass) return false

        other as SrvBtnObj

        // Two icons with siid 12 but different names or dates are equal, and two icons with a null
        // siid are also equal.
        if (siid != other.siid) return false
        return true
    }

    override fun hashCode(): Int {
        // A null siid hashes to 0, which is consistent with null ids being equal.
        return siid ?: 0
    }
}
