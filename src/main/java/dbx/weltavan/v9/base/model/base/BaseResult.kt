/*
 * Base for response bodies whose status sits under the Result key.
 */
package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseResult(
        @SerializedName("Result") var result: ResultObj? = null
) : Serializable
