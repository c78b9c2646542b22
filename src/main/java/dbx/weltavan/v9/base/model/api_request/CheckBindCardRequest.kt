/*
 * Request that carries the source app's ID for the bind-card status check.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/** Asks how the binding of a card ended, for the app ([sourceId]) that started it. */
class CheckBindCardRequest : BaseRequest() {
    /**
     * A null value is left out of the body.
     */
    @SerializedName("SourceId")
    var sourceId: Int? = null
}
