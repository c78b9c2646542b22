/*
 * Every instance runs setSignature(DispatchType.SETTINGS) during construction, after BaseRequest's
 * own initialisation.
 */
package dbx.weltavan.v9.login.model

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class GetQueryTimeRequest: BaseRequest() {
    init {
        setSignature(DispatchType.SETTINGS)
    }
}
