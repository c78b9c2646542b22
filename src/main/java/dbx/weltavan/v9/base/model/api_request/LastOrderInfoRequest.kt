/*
 * Request with no fields of its own; building one only calls setSignature with DispatchType.ORDER.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class LastOrderInfoRequest : BaseRequest(){
    init {
        setSignature(DispatchType.ORDER)
    }
}
