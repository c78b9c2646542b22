package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 條款
 */
data class StatementObj(
    /**
     * 條款名稱
     */
    @SerializedName("Key")
    val key: String? = null,
    /**
     * 條款內容
     */
    @SerializedName("Value")
    val value: String? = null,
) : Serializable
