/*
 * Adds nothing to BaseResult, so parsing into it keeps only the shared response fields.
 */
package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

class IsCustGetInResult : BaseResult()
