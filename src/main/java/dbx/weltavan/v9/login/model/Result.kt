/*
 * Gson fills msg and state from the JSON keys Msg and State, and each is null when its key is
 * absent.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("Msg") val msg: String? = null,
    @SerializedName("State") val state: Int? = null
)
