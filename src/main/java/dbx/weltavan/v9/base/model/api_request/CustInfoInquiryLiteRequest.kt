/*
 * Request with no fields of its own; construction calls setKeyToken from BaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest

class CustInfoInquiryLiteRequest: BaseRequest() {

    init {
        setKeyToken()
    }
}
