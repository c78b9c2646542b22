/*
 * Implements Serializable and holds an account string plus a list of registration type codes; both
 * are non-null types without default values.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MemberCheckRegistrationResultObj (
    @SerializedName("custAcct") val custAcct: String,
    @SerializedName("CheckRegistrationTypeList") val checkRegistrationTypeList: List<Int>
):Serializable
