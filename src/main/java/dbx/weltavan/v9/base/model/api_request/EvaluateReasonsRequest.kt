/*
 * Declares no fields of its own and only tags each new instance with DispatchType.SETTINGS.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class EvaluateReasonsRequest : BaseRequest() {
    init {
        setSignature(DispatchType.SETTINGS)
    }
}
