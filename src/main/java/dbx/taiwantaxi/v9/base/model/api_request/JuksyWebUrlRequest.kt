package dbx.taiwantaxi.v9.base.model.api_request

import dbx.taiwantaxi.v9.base.model.base.BaseRequest

/**
 * Adds no fields; the body is whatever BaseRequest carries.
 */
class JuksyWebUrlRequest : BaseRequest()
