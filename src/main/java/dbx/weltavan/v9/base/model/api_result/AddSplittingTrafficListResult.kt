/*
 * Response type that adds no fields beyond those inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

class AddSplittingTrafficListResult : BaseResult()
