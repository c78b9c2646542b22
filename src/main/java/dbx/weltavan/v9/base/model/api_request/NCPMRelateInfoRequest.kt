/*
 * Request with no fields of its own; setKeyToken runs once on each construction.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep

import dbx.weltavan.v9.base.model.base.BaseRequest

@Keep
class NCPMRelateInfoRequest : BaseRequest() {
    init {
        setKeyToken()
    }
}
