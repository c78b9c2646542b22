/*
 * Adds no fields; every value it holds comes from SigningBaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

class ChkTransNoResult : SigningBaseResult()
