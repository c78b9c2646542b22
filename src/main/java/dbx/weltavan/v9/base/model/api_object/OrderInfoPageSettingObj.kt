/*
 * Holds order-page settings that Gson reads from keys such as PayOptInfo, leaving any field null
 * when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this object succeeds only if the list element types, PayOptInfoObj and
 * SpecOrderOptObj, are serializable too.
 */
data class OrderInfoPageSettingObj(
    @SerializedName("PayOptInfo")
    val payOptInfoObj: List<PayOptInfoObj>? = null,
    @SerializedName("SpecOrderOpt")
    val specOrderOptObj: List<SpecOrderOptObj>? = null,
    @SerializedName("SpecificServiceArea")
    val specificServiceArea: List<String>? = null, // 特定服務區
    @SerializedName("EnableNewPreQuota")
    val enableNewPreQuota: Boolean? = null
): Serializable
