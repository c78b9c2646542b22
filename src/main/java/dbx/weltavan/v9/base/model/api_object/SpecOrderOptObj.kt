/*
 * Gson-mapped, serializable special-order option carrying display metadata and a mutable checked
 * flag. nameCloudFirst picks its label from the CloudFirstStringUtil lookup, and hasSameIdentity
 * matches options by attribute name or, failing that, by name.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.util.CloudFirstStringUtil

import java.io.Serializable

data class SpecOrderOptObj(
    @SerializedName("SpecOrdObjAttrName")
    val specOrdObjAttrName: String? = null,
    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("IsMemo")
    val isMemo: Boolean? = null,

    @SerializedName("ExplainName")
    val explainName: String? = null,

    @SerializedName("ExplainUrl")
    val explainUrl: String? = null, // 說明Link

    @SerializedName("IconUrl")
    val iconUrl: String? = null, // ICON

    @SerializedName("IsChecked")
    var isChecked: Boolean = false,

    /**
     * 雲先 localization key
     */
    @SerializedName("LocalizationKey")
    val localizationKey: String? = null,
) : Serializable {
    /**
     * 優先使用 LocalizationKey（CloudFirst）
     * 查無結果（空字串或等於 key 本身）時退回 Name
     */
    val nameCloudFirst: String
        get() = CloudFirstStringUtil
            .getStringNullable(localizationKey)
            ?.takeIf {
                // Example: if the key "K" resolves to "K", name is used, and a null name becomes
                // "".
                it.isNotEmpty() && it != localizationKey
            }
            ?: name.orEmpty()

    /**
     * 同一選項身分判斷：
     * - 優先比 SpecOrdObjAttrName
     * - 若其中一方為空，退回比 Name
     */
    fun hasSameIdentity(other: SpecOrderOptObj?): Boolean {
        val attr = specOrdObjAttrName?.takeIf { it.isNotEmpty() }
        val otherAttr = other?.specOrdObjAttrName?.takeIf { it.isNotEmpty() }

        // Example: attributes "A" and "A" match even when the names differ. A null other, or two
        // null or empty names, never match.
        return if (attr != null && otherAttr != null) {
            attr == otherAttr
        } else {
            (!name.isNullOrEmpty()) && (name == other?.name)
        }
    }
}
