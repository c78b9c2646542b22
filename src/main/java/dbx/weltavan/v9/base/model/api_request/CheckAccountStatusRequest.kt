/*
 * Adds no fields, so the request carries only what SigningBaseRequest contributes.
 */
package dbx.weltavan.v9.base.model.api_request

class CheckAccountStatusRequest : SigningBaseRequest()
