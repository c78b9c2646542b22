/*
 * Holds one service-icon category that Gson maps from the SerializedName keys. Equality and
 * hashing use sicid only, so collections merge entries that share the same id.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 服務圖示類別
 */
class SrvBtnClassObj(
    /**
     * 服務圖例群組編號
     */
    @SerializedName("SICID")
    var sicid: Int? = null,
    /**
     * 服務圖例類別名稱
     */
    @SerializedName("SICName")
    var sicName: String? = null,
    /**
     * 語系
     */
    @SerializedName("Lang")
    val lang: String? = null,
    /**
     * 類別順序
     */
    @SerializedName("OrderTag")
    val orderTag: String? = null,
    /**
     * 最後更新時間
     */
    @SerializedName("UpdDate")
    val updDate: String? = null,
) : Serializable {

    /**
     * Only an object of the exact same class can match, and sicid 5 equals sicid 5 whatever the
     * names are.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SrvBtnClassObj

        if (sicid != other.sicid) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return sicid ?: 0
    }
}
