/*
 * Dispatch request carrying an optional OTP code and info object, both null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_req

import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj

class DispatchHappyGoReq : DispatchBaseReq() {
    var otpCode: String? = null
    var data: HappyGoInfoObj? = null
}
