/*
 * Dispatch request holding one optional card-info payload, null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_req

import dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj

class AsiaMilesCardReq : DispatchBaseReq() {
    var data: AsiaMilesCardInfoObj? = null
}
