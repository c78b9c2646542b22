/*
 * Request body for the Juksy web URL call, adding nothing to BaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest

class JuksyWebUrlRequest : BaseRequest()
