/*
 * Gson-mapped member settings bundling a signature and auto-dispatch configuration; either stays
 * null when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.Signature

import java.io.Serializable

data class MemberSettingsObj(
    @SerializedName("Signature")
    val signature: Signature? = null,

    @SerializedName("AutoDispatch")
    var AutoDispatchObj: AutoDispatchObj? = null

) : Serializable
