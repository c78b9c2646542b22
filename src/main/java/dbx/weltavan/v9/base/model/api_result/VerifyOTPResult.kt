/*
 * Response type that declares no fields of its own beyond those BaseResult supplies.
 */
package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

class VerifyOTPResult: BaseResult()
