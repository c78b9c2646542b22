/*
 * Adds no fields or behaviour to BaseRequest, so only its type sets it apart.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest

class InquireCreditCardRequest : BaseRequest()
