/*
 * Gson-mapped, serializable notification record with nullable dates, display text, a
 * call-to-action type and parameter, and image references. Identity rests on nid alone: equals and
 * hashCode ignore every other field, so two records with the same nid count as equal in sets and
 * maps even when their content differs.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotificationObj (
        @SerializedName("NID")
        var nid: Int? = null,
        @SerializedName("SDate")
        var sdate: String? = null,
        @SerializedName("EDate")
        var edate: String? = null,
        @SerializedName("IsEnable")
        var isEnable: Boolean? = null,
        @SerializedName("Online")
        var online: Boolean? = null,
        @SerializedName("NTypeName")
        var nTypeName: String? = null,
        @SerializedName("NTitle")
        var nTitle: String? = null,
        @SerializedName("NContent")
        var nContent: String? = null,
        @SerializedName("BtnText")
        var btnText: String? = null,
        @SerializedName("CTAType")
        var ctaType: Int? = null,
        @SerializedName("CTAParam")
        var ctaParam: String? = null,
        @SerializedName("TPIC")
        var tpic: String? = null,
        @SerializedName("CPIC")
        var cpic: String? = null,
        @SerializedName("UpdDate")
        var updDate: String? = null

) : Serializable {

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // An exact class match is required, so a subclass instance never equals a
                // NotificationObj.
                if (javaClass != other?.javaClass) return false

                other as NotificationObj

                if (nid != other.nid) return false

                return true
        }

        override fun hashCode(): Int {
                // A null nid hashes to 0, which agrees with equals treating two null nids as
                // equal.
                return nid ?: 0
        }
}
