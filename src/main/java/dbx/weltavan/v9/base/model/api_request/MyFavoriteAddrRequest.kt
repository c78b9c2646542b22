/*
 * Adds no fields of its own, and constructing it runs setKeyToken from BaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest

class MyFavoriteAddrRequest : BaseRequest() {
    init {
        setKeyToken()
    }
}
