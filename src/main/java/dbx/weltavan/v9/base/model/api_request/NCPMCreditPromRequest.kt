/*
 * Adds no fields or init step, so each instance carries only BaseRequest's members.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest

class NCPMCreditPromRequest : BaseRequest()
