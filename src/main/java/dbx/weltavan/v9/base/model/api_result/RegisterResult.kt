/*
 * Adds no fields of its own, so parsing yields only what BaseResult declares.
 */
package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

class RegisterResult : BaseResult()
