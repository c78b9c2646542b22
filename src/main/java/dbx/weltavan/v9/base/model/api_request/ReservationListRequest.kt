/*
 * Request with no fields of its own that marks its signature as a QUERY dispatch when constructed.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class ReservationListRequest : BaseRequest() {
    init {
        setSignature(DispatchType.QUERY)
    }
}
