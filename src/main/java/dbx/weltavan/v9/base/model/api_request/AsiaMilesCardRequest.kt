/*
 * Request wrapping one AsiaMilesCardInfoObj. With no SerializedName, Gson keys it by the property
 * name data.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

class AsiaMilesCardRequest: BaseRequest() {
    var data: AsiaMilesCardInfoObj? = null
}
