/*
 * Response type that adds nothing to SigningBaseResult and inherits its fields unchanged.
 */
package dbx.weltavan.v9.base.model.api_result

class UpdTransDatabyMobileResult: SigningBaseResult()
