/*
 * Gson model mapping JSON "Result" to result, which stays null when absent.
 */
package dbx.weltavan.v9.base.http.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.ResultObj

class NoKeyResult {
    @SerializedName("Result")
    var result: ResultObj? = null
}
