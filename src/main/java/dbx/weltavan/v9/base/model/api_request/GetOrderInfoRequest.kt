/*
 * Declares no properties of its own, so its JSON comes only from SigningBaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

class GetOrderInfoRequest : SigningBaseRequest()
