/*
 * Request with no fields of its own; it sends only what BaseRequest carries.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest

class SinoPacHistoryRecordsRequest : BaseRequest()
