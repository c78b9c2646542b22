/*
 * Response model that adds no fields of its own to BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

class NotiTrackResult : BaseResult()
