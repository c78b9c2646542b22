/*
 * Request with no fields of its own; everything it sends comes from BaseRequest.
 */
package dbx.weltavan.v9.login.model

import dbx.weltavan.v9.base.model.base.BaseRequest

class GetAgentCarRequest : BaseRequest()
