package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** The settings that login hands out: the request signatures among them. */
data class AppSetting(
    @SerializedName("Signature") var signature: Signature? = null
) : Serializable
