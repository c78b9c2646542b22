/*
 * Declares no fields of its own; its content comes from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import dbx.weltavan.v9.base.model.base.BaseResult

class ClickReportResult : BaseResult()
